/*
 * Drives the repair order list screen end to end against the server, using its two tabs: a running
 * tab and a finished tab. Each test seeds stores and orders through the API, starts
 * RepairListActivity into the screen field, then reads rows through running() and tab(). The tests
 * cover paging with a load-more footer, error and empty states that retry when tapped, and row
 * buttons that change an order's state and reload the list. settle() follows every click or scroll
 * so the reload has landed before anything is asserted.
 */
package com.pelmebex.repair.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.RepairCommentActivity;
import com.pelmebex.repair.activity.RepairDetailActivity;
import com.pelmebex.repair.activity.RepairListActivity;
import com.pelmebex.repair.fragment.FinishFixFragment;
import com.pelmebex.repair.fragment.RunningFixFragment;

import java.util.List;

import org.junit.Test;

public class RepairListTest extends OrderCase {

    /**
     * Both tabs, put through the same paging and retry checks in the loops below.
     */
    private static final List<Class<? extends Fragment>> TABS = List.of(RunningFixFragment.class, FinishFixFragment.class);

    /**
     * Assigned by each test before running(), buttons() or press() is called, since all of them
     * read it.
     */
    private RepairListActivity screen;

    @Test
    public void listsEveryStoresOrdersPageByPage() throws Exception {
        int a = addBusinessStore("A01");
        int b = addBusinessStore("B02");
        // Each pass adds one open order at store a and one at store b that is cancelled at once,
        // so each tab ends with 11 rows, one more than a page of 10.
        for (int i = 0; i < 11; i++) {
            addOrder(a, "水管");
            call(api().cancelOrder(q("order_id", "" + addOrder(b, "门锁"))));
        }
        screen = start(RepairListActivity.class);
        for (Class<? extends Fragment> tab : TABS) {
            ListView list = tab(screen, tab);
            // Row count and footer visibility are joined into one string: with VISIBLE being 0 the
            // first page must read "100", and after paging "118", since GONE is 8.
            assertEquals(10 + "" + View.VISIBLE, count(list) + "" + loadMore(list));
            // Twenty scrolls of a full list height reach the bottom for sure, which asks for the
            // next page.
            for (int i = 0; i < 20; i++) list.scrollListBy(list.getHeight());
            settle();
            // The second page brings only 1 row, fewer than 10, so the footer hides.
            assertEquals(11 + "" + View.GONE, count(list) + "" + loadMore(list));
        }
        assertTrue(text(running().getChildAt(0)).contains("好邻居便利店（A01）"));
        ListView finished = tab(screen, FinishFixFragment.class);
        assertTrue(text(finished.getChildAt(0)).contains("已取消 · 门锁 x2"));
        // A row recycled from one with an amount and a button shows neither for an order without.
        View recycled = finished.getAdapter().getView(0, running().getAdapter().getView(0, null, running()), finished);
        assertEquals(text(finished.getAdapter().getView(0, null, finished)), text(recycled));
        running().performItemClick(running().getChildAt(1), 1, 1);
        // Orders alternate A then B from id 1, so A's running orders are 1, 3, …, 21; newest
        // first, row 1 is 19.
        assertEquals(19, opens(nextStarted(), RepairDetailActivity.class).getIntExtra("orderId", 0));
    }

    @Test
    public void showsErrorAndEmptyStatesAndRetries() throws Exception {
        // An expired token makes the first load fail with the log-in toast and leaves the error
        // view showing.
        app.getCurrentUser().setAuth("expired");
        screen = start(RepairListActivity.class);
        assertEquals("请先登录", toast());
        // A valid token again, so each retry below reaches the server.
        app.getCurrentUser().setAuth(auth);
        for (Class<? extends Fragment> tab : TABS) {
            // Tapping the error view reloads; with no orders yet the tab falls to its empty view,
            // which the next retry needs to be showing.
            retry(tab, R.id.viewError);
            retry(tab, R.id.viewEmpty);
        }
        addOrder(addBusinessStore("A01"), "水管");
        // Tapping the empty view reloads as well and now finds the new order.
        retry(RunningFixFragment.class, R.id.viewEmpty);
        assertEquals(1, count(running()));
    }

    @Test
    public void actsOnRowButtonsAndReloads() throws Exception {
        int store = addBusinessStore("A01");
        int submitted = addOrder(store, "水管");
        int repairing = addOrder(store, "空调");
        // Row 0 is this newer order in state 2; row 1 is the submitted one.
        advance(repairing, 2);
        screen = start(RepairListActivity.class);
        assertEquals("确认完工|审核|", buttons());
        // Row 1's review button moves the submitted order to state 2, after which its row shows
        // the fee.
        press(1);
        assertEquals(2, saved(submitted).getIntValue("state"));
        assertTrue(text(running().getChildAt(1)).contains("费用：106.00"));
        // Confirming completion moves the state-2 order to state 4.
        press(0);
        assertEquals(4, saved(repairing).getIntValue("state"));
        assertEquals("评价|", buttons());

        press(0);
        // The rate button starts the comment screen for a result, passing the order id.
        Intent comment = opens(shadowOf(screen).getNextStartedActivityForResult().intent, RepairCommentActivity.class);
        assertEquals(repairing, comment.getIntExtra("orderId", 0));
        rateOnServer(repairing);
        // A RESULT_OK from the comment screen reloads the list, and the order just rated leaves
        // the running tab.
        shadowOf(screen).receiveResult(comment, Activity.RESULT_OK, null);
        settle();
        assertEquals(1, count(running()));
    }

    @Test
    public void actingOnARowOfAPagedListReloadsItsFirstPage() throws Exception {
        int store = addBusinessStore("A01");
        for (int i = 0; i < 10; i++) {
            addOrder(store, "门锁");
        }
        // Eleven orders: a full first page of 10 and one older order left for page 2.
        int newest = addOrder(store, "水管");
        screen = start(RepairListActivity.class);
        assertEquals(10, count(running()));
        // Row 0 is the newest order; acting on it reloads only the first page, so the count stays
        // 10, not 11.
        press(0);
        assertEquals(2, saved(newest).getIntValue("state"));
        assertEquals(10, count(running()));
        assertTrue(text(running().getChildAt(0)).contains("费用：106.00"));

        // The next page, emptied meanwhile, keeps the rows and shows no empty state.
        call(api().cancelOrder(q("order_id", "1")));
        for (int i = 0; i < 20; i++) running().scrollListBy(running().getHeight());
        settle();
        assertEquals(10, count(running()));
        assertEquals(View.GONE, ((View) running().getParent()).findViewById(R.id.viewEmpty).getVisibility());
    }

    private ListView running() {
        return tab(screen, RunningFixFragment.class);
    }

    /** The order rows, without the load-more footer. */
    private static int count(ListView list) {
        // The adapter counts the footer as a row, so it is taken off.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static int loadMore(ListView list) {
        // The last adapter position is the footer; its last child is the load-more view whose
        // visibility is returned.
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list);
        return footer.getChildAt(footer.getChildCount() - 1).getVisibility();
    }

    /** Taps the tab's state view, which must be showing. */
    private void retry(Class<? extends Fragment> tab, int stateView) {
        // The state views are siblings of the list in the tab's parent layout.
        View view = ((View) tab(screen, tab).getParent()).findViewById(stateView);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        settle();
    }

    private String buttons() {
        String texts = "";
        // getChildAt indexes the rows on screen, so this works while every running row is visible.
        for (int i = 0; i < count(running()); i++) {
            texts += text(running().getChildAt(i).findViewById(R.id.id_seller_button));
        }
        return texts;
    }

    private void press(int row) {
        running().getChildAt(row).findViewById(R.id.id_seller_button).performClick();
        settle();
    }
}
