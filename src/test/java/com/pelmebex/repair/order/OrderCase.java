package com.pelmebex.repair.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.*;
import android.view.*;
import android.widget.*;

import com.alibaba.fastjson.*;
import com.pelmebex.repair.*;
import com.pelmebex.repair.server.RepairServer;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;

/**
 * Signs in and sets up stores and orders on the server.
 */
abstract class OrderCase extends RepairTestCase {

    protected String auth;

    @Before
    public void setUp() throws Exception {
        auth = signIn("13800000012").getAuth();
    }

    protected Map<String, String> q(String... pairs) {
        Map<String, String> map = new HashMap<>();
        map.put("auth", auth);
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A cooperating store of brand 1 in the default city. */
    protected int store(String code) throws Exception {
        return JSON.parseObject(call(api().addBusinessStore(q("brand_id", "1", "brand_code", code))).getData())
                .getIntValue("id");
    }

    /** An order of 2 of each titled item (with a photo), remark 后门进. */
    protected int order(int store, String... titles) throws Exception {
        StringBuilder items = new StringBuilder();
        for (String title : titles) {
            items.append(items.length() > 0 ? "," : "")
                    .append("{\"title\":\"").append(title).append("\",\"num\":2,\"img\":\"/files/survey.png\"}");
        }
        return JSON.parseObject(call(api().startRepair(form("{\"data\":[" + items + "],\"remark\":\"后门进\"}"),
                q("store_id", "" + store))).getData()).getIntValue("order_id");
    }

    /** Moves the order on that many steps: audit, confirm, finish. */
    protected void advance(int order, int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            Map<String, String> q = q("order_id", "" + order);
            call(i == 0 ? api().auditOrder(q) : i == 1 ? api().confirmOrder(q) : api().finishOrder(q));
        }
    }

    protected void rateOnServer(int order) throws Exception {
        call(api().postForm(form("{\"speed\":5,\"service\":5,\"total\":5}"), q("order_id", "" + order)));
    }

    private static Map<String, String> form(String data) {
        Map<String, String> form = new HashMap<>();
        form.put("data", data);
        return form;
    }

    /** The orders as the server now holds them. */
    protected static JSONArray orders() throws Exception {
        Method state = RepairServer.class.getDeclaredMethod("state");
        state.setAccessible(true);
        return ((JSONObject) JSON.toJSON(state.invoke(null))).getJSONArray("orders");
    }

    protected static JSONObject saved(int order) throws Exception {
        return orders().getJSONObject(order - 1);
    }

    /** The list of the screen's attached tab. */
    protected static ListView tab(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && !fragment.isDetached()) {
                return (ListView) fragment.getView().findViewById(R.id.id_listview);
            }
        }
        throw new AssertionError(tab);
    }

    /** Every row the adapter gives, made afresh. */
    protected static List<View> rows(Adapter adapter) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, null));
        }
        return rows;
    }

    protected static String texts(Adapter adapter) {
        StringBuilder text = new StringBuilder();
        for (View row : rows(adapter)) {
            text.append(text(row));
        }
        return text.toString();
    }

    /** The shown texts under the view, each followed by '|'. */
    protected static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    protected static View sibling(View view, int offset) {
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.indexOfChild(view) + offset);
    }

    /** The intent, which must open that screen. */
    protected static Intent opens(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper until the condition holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
