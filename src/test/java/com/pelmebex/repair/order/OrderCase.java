/*
 * Base for the order tests: each test starts signed in with a fixed phone number, and static
 * helpers read RepairServer's state and the screens' lists. orders and saved reach the server's
 * private state method by reflection and convert its result to JSON, so tests assert on stored
 * orders directly. rows, text and texts turn views into one bar-separated string that tests
 * compare whole, and await polls the main looper for results that arrive later.
 */
package com.pelmebex.repair.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.R;
import com.pelmebex.repair.RepairTestCase;
import com.pelmebex.repair.server.RepairServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;

/**
 * Signs in and sets up stores and orders on the server.
 */
abstract class OrderCase extends RepairTestCase {

    @Before
    public void setUp() throws Exception {
        // Runs before each subclass test, so every order test acts as this user.
        signIn("13800000012");
    }

    /** The orders as the server now holds them. */
    protected static JSONArray orders() throws Exception {
        // state is private and static, hence setAccessible and invoke with a null target.
        Method state = RepairServer.class.getDeclaredMethod("state");
        state.setAccessible(true);
        return ((JSONObject) JSON.toJSON(state.invoke(null))).getJSONArray("orders");
    }

    /**
     * Assumes order id n sits at index n - 1 of the orders array, e.g. order 1 at index 0.
     */
    protected static JSONObject saved(int order) throws Exception {
        return orders().getJSONObject(order - 1);
    }

    /** The list of the screen's attached tab. */
    protected static ListView tab(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Detached fragments are skipped and the first attached match wins; with none, the
            // AssertionError names the tab class.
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
            // A null convert view makes the adapter build each row anew from its current data,
            // with no recycled view.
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
        // A view that is not visible adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // TextView covers subclasses such as Button and EditText; an empty text still adds its
        // bar, so an empty box shows as "|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder text = new StringBuilder();
        // Views that are neither text nor groups, such as images, add nothing. Example: a visible
        // group holding texts "A", "" and a gone "B" gives "A||".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    protected static View sibling(View view, int offset) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // offset is counted from the view's index in its parent: -1 is the child before it, 1 the
        // child after.
        return parent.getChildAt(parent.indexOfChild(view) + offset);
    }

    /** The intent, which must open that screen. */
    protected static Intent opens(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper until the condition holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, so at least 5 s pass before the final
        // assert reports the condition unmet.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
