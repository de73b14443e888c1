/*
 * Drives the repair detail screen through an order's life on RepairServer: approval, plan
 * confirmation, completion, payment and comment, reading the detail tab after each step. The
 * detail and status tabs are found through OrderCase.tab, and the last row of the detail adapter
 * holds the order's action buttons, which tap clicks by their text. Other tests check that a new
 * intent switches the screen to another order, and that the photo viewer shows a loading view
 * until its image is ready.
 */
package com.pelmebex.repair.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.RepairCommentActivity;
import com.pelmebex.repair.activity.RepairDetailActivity;
import com.pelmebex.repair.activity.RepairPayActivity;
import com.pelmebex.repair.activity.ViewPhotoActivity;
import com.pelmebex.repair.fragment.RepairDetailFragment;
import com.pelmebex.repair.fragment.RepairStatusFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RepairDetailTest extends OrderCase {

    /**
     * Expected text of the store row; contact and phone are empty, hence the bare bars.
     */
    private static final String STORE = "门店信息|好邻居便利店（A01）|地址：|北京 北京 好邻居便利店（A01）|联系人：||电话：||";

    private RepairDetailActivity screen;

    @Test
    public void showsTheOrderActsOnItsButtonsAndReloadsEachItemOnce() throws Exception {
        int id = addOrder(addBusinessStore("A01"), "空调", "灯");
        screen = launch(RepairDetailActivity.class, intent(id)).get();
        assertEquals(STORE + "报修信息|空调|数量：|2|报修照片|灯|数量：|2|报修照片|备注：|后门进|审核通过|取消报修|", detail());
        tap("审核通过");
        // The arrival time is read back from the saved order, and the total 410.00 is 240.00 +
        // 70.00 + 100.00 from the two items and the labour line.
        assertTrue(detail().endsWith("|后门进|维修信息|维修人员|王师傅|预计勘察时间|" + saved(id).get("arrival_time")
                + "|维修消费明细|空调 - 空调配件|x2|￥240.00|灯 - LED灯管|x2|￥70.00|人工费（2小时）|x1|￥100.00|"
                + "合计：￥410.00|||确认方案|取消报修|"));
        tap("确认方案");
        tap("确认完工");
        assertEquals(4, saved(id).getIntValue("state"));
        String shown = detail();
        // split drops the separators, so the piece count minus one is how often the label appears:
        // two quantity labels for two items and one total, so each item was loaded once after the
        // reloads. This holds because neither label ends the text, as split drops trailing empty
        // pieces.
        assertEquals(2, shown.split("数量：").length - 1);
        assertEquals(1, shown.split("合计").length - 1);
        assertTrue(shown.contains("|空调|数量：|2|报修照片|维修前|维修后|灯|"));
        assertTrue(shown.contains("|备注：|后门进|维修单据|"));

        // Row 0 is the store, so row 1 is the first item.
        View item = rows().get(1);
        item.findViewById(R.id.id_detail_repair_photo).performClick();
        assertEquals("/files/survey.png", photo());
        ((ViewGroup) item.findViewById(R.id.id_detail_repair_after_photo)).getChildAt(0).performClick();
        assertEquals("/files/finished.png", photo());

        tap("去支付");
        assertEquals(id, opens(nextStarted(), RepairPayActivity.class).getIntExtra("orderId", 0));
        tap("评价");
        // The comment screen is started for a result and gets both items as its orderBean list.
        Intent comment = opens(shadowOf(screen).getNextStartedActivityForResult().intent, RepairCommentActivity.class);
        assertEquals(2, comment.getParcelableArrayListExtra("orderBean").size());
        rateOnServer(id);
        // The rating is made on the server first; the OK result then reloads the screen, after
        // which no button texts follow the total.
        shadowOf(screen).receiveResult(comment, Activity.RESULT_OK, null);
        settle();
        assertTrue(detail().endsWith("|合计：￥410.00|||"));
    }

    @Test
    public void newIntentSwitchesToThatOrderAndItsButtonsActOnItOnly() throws Exception {
        int store = addBusinessStore("A01");
        int first = addOrder(store, "水管");
        int second = addOrder(store, "门锁");
        advance(second, 1);
        ActivityController<RepairDetailActivity> controller = launch(RepairDetailActivity.class, intent(first));
        screen = controller.get();
        // The same activity receives the second order's intent and must switch to showing that
        // order.
        controller.newIntent(intent(second));
        settle();
        assertTrue(detail().startsWith(STORE + "报修信息|门锁|"));
        assertEquals("报修已提交，等待审核|时间：|审核通过，维修员李师傅已报价 ￥140.00，请确认维修方案|时间：|",
                text(tab(screen, RepairStatusFragment.class)).replaceAll("[-\\d]{10} [:\\d]{5}\\|", ""));
        tap("取消报修");
        // Cancelling acts on the order now shown; the first order keeps its state 1.
        assertEquals(6, saved(second).getIntValue("state"));
        assertEquals(1, saved(first).getIntValue("state"));
    }

    @Test
    public void photoShowsLoadingUntilTheImageIsReadyAndClosesWithoutOne() throws Exception {
        // The nanoTime query makes the URI different on every run.
        String uri = app.getString(R.string.api_base_url) + "files/survey.png?" + System.nanoTime();
        ViewPhotoActivity photo = Robolectric.buildActivity(ViewPhotoActivity.class,
                new Intent(app, ViewPhotoActivity.class).putExtra("photoUri", uri)).setup().get();
        View loading = photo.findViewById(R.id.id_item_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        await(() -> loading.getVisibility() == View.GONE);
        assertNotNull(((ImageView) photo.findViewById(R.id.id_item_image)).getDrawable());
        // Started with no photoUri extra, the viewer finishes at once.
        assertTrue(start(ViewPhotoActivity.class).isFinishing());
    }

    private Intent intent(int orderId) {
        return new Intent(app, RepairDetailActivity.class).putExtra("orderId", orderId);
    }

    /** The detail tab's rows: store, items, remark footer, worker, materials, buttons. */
    private List<View> rows() {
        return rows(tab(screen, RepairDetailFragment.class).getAdapter());
    }

    private String detail() {
        return texts(tab(screen, RepairDetailFragment.class).getAdapter());
    }

    /** Taps the order's button with that text. */
    private void tap(String text) {
        // The buttons row is the adapter's last row; each child whose text matches is clicked.
        ViewGroup buttons = (ViewGroup) rows().get(rows().size() - 1);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (text(buttons.getChildAt(i)).equals(text + "|")) buttons.getChildAt(i).performClick();
        }
        settle();
    }

    /** The path of the photo the next started ViewPhotoActivity shows. */
    private String photo() {
        // Dropping scheme and host keeps the asserted path independent of the base URL.
        return opens(nextStarted(), ViewPhotoActivity.class).getStringExtra("photoUri").replaceFirst("http://[^/]+", "");
    }
}
