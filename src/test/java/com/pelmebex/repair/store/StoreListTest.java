package com.pelmebex.repair.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.AddStoreActivity;
import com.pelmebex.repair.activity.CityActivity;
import com.pelmebex.repair.activity.RepairItemListActivity;
import com.pelmebex.repair.activity.StoreListActivity;
import com.pelmebex.repair.activity.WantRepairActivity;
import com.pelmebex.repair.fragment.FinishFixFragment;
import com.pelmebex.repair.fragment.RunningFixFragment;
import com.pelmebex.repair.model.OrderModel;
import com.pelmebex.repair.model.StoreModel;
import com.pelmebex.repair.util.CityStorage;

import java.time.Duration;

import org.junit.Test;

public class StoreListTest extends StoreScreens {

    @Test
    public void chooseStoreForRepairByCityAndPage() throws Exception {
        // One Beijing store and 21 Shenzhen stores make pages of 10, 10 and 1 once Shenzhen is the
        // stored city.
        int beijing = addStore("北京店", 101);
        int oldest = addStore("深圳1号店", 302);
        for (int i = 2; i <= 21; i++) {
            addStore("深圳" + i + "号店", 302);
        }
        CityStorage.save(app, city(302, "深圳", 3, "广东"));
        WantRepairActivity want = start(WantRepairActivity.class);
        click(want, R.id.id_repair_select_store);
        Intent choose = nextStarted();
        StoreListActivity list = launch(StoreListActivity.class, choose).get();
        assertEquals("深圳", text(list, R.id.id_toolbar_text));
        ListView rows = (ListView) list.findViewById(R.id.id_listview);
        assertEquals(10, rows.getCount());
        // Selecting the last row asks for the next page; the short wait lets it arrive.
        rows.setSelection(9);
        pass(Duration.ofMillis(100));
        assertEquals(20, rows.getCount());
        // The list is newest first, so row 0 is store 21 and row 10 is store 11.
        assertEquals("深圳11号店", ((StoreModel) rows.getItemAtPosition(10)).getName());
        // A next page that comes back empty (its store deleted meanwhile) keeps the rows shown.
        call(api().deleteStore(q("store_id", "" + oldest)));
        rows.setSelection(19);
        pass(Duration.ofMillis(100));
        assertEquals(20, rows.getCount());

        // Tapping the title picks a city; Beijing's single store replaces the rows.
        click(list, R.id.id_toolbar_text);
        Intent pickCity = nextStarted();
        assertEquals(CityActivity.class.getName(), pickCity.getComponent().getClassName());
        shadowOf(list).receiveResult(pickCity, Activity.RESULT_OK,
                new Intent().putExtra("cityBean", city(101, "北京", 1, "北京")));
        settle();
        assertEquals("北京", text(list, R.id.id_toolbar_text));
        assertEquals(1, rows.getCount());

        // This menu item opens the form in add mode, with no storeBean.
        shadowOf(list).clickMenuItem(R.id.id_menu_edit);
        Intent add = nextStarted();
        assertEquals(AddStoreActivity.class.getName(), add.getComponent().getClassName());
        assertNull(add.getParcelableExtra("storeBean"));

        // In choose mode a tap returns that store as the result and closes the list.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(beijing, ((StoreModel) chosen.getParcelableExtra("storeBean")).getId());
        // Passing the result back fills in the store on the repair request.
        shadowOf(want).receiveResult(choose, shadowOf(list).getResultCode(), chosen);
        assertEquals("北京店", text(want, R.id.id_store_name));
    }

    static void assertHighlighted(TextView view, String text, String number) {
        assertEquals(text, view.getText().toString());
        Spanned spanned = (Spanned) view.getText();
        // Only the first colour span is checked, and it must cover exactly the number; with no
        // span the [0] fails the test.
        ForegroundColorSpan span = spanned.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(number, text.substring(spanned.getSpanStart(span), spanned.getSpanEnd(span)));
    }

    static int onlyOrder(Fragment tab) {
        ListView rows = (ListView) tab.getView().findViewById(R.id.id_listview);
        // The adapter count includes one footer row, so 1 order means a count of 2.
        assertEquals(1, rows.getAdapter().getCount() - 1);
        return ((OrderModel) rows.getItemAtPosition(0)).getOrder_id();
    }

    @Test
    public void storeRepairListShowsStoreCountsAndItsTabs() throws Exception {
        int id = addStore("老街便利店", 101);
        int closed = addOrder(id, "灯管");
        // State 3 plus a rating lands this order in the finished tab.
        advance(closed, 3);
        rateOnServer(closed);
        int finished = addOrder(id, "灯管");
        // State 3 without a rating keeps this order in the running tab.
        advance(finished, 3);
        // Another store's order must appear in neither the counts nor the tabs.
        addOrder(addStore("别家店", 101), "灯管");
        RepairItemListActivity screen = launch(RepairItemListActivity.class,
                new Intent(app, RepairItemListActivity.class).putExtra("storeId", id)).get();
        assertEquals("老街便利店", text(screen, R.id.id_store_name));
        assertEquals("老街便利店路1号", text(screen, R.id.id_store_address));
        assertHighlighted((TextView) screen.findViewById(R.id.id_store_already_fix), "已完成 1 单", "1");
        assertHighlighted((TextView) screen.findViewById(R.id.id_store_wait_fix), "进行中 1 单", "1");
        // The owed amount is read from the server, so the text is checked against whatever
        // money_sum holds.
        String owed = store(id).getMoney_sum();
        assertHighlighted((TextView) screen.findViewById(R.id.id_store_wait_money), "待付款 " + owed + " 元", owed);
        assertTrue(imageShown((ImageView) screen.findViewById(R.id.id_store_imageView)));

        TabLayout tabs = (TabLayout) screen.findViewById(R.id.id_tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("进行中的报修", tabs.getTabAt(0).getText().toString());
        assertEquals("已完成的报修", tabs.getTabAt(1).getText().toString());
        int shown = 0;
        // Both tab fragments are checked wherever they sit in the manager; the count makes sure
        // neither is missing.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RunningFixFragment) {
                assertEquals(finished, onlyOrder(tab));
                shown++;
            } else if (tab instanceof FinishFixFragment) {
                assertEquals(closed, onlyOrder(tab));
                shown++;
            }
        }
        assertEquals(2, shown);

        // The edit item opens the form with this store as the storeBean.
        shadowOf(screen).clickMenuItem(R.id.id_menu_edit);
        Intent edit = nextStarted();
        assertEquals(AddStoreActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, ((StoreModel) edit.getParcelableExtra("storeBean")).getId());
    }
}
