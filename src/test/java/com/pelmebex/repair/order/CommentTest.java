/*
 * Checks the comment screen of an order: per-item texts, a brief and the speed, service and total
 * ratings are sent to RepairServer, the order's state becomes 5, and the screen closes with
 * RESULT_OK. The screen is launched with the order id and the order's items parsed from the
 * server's order detail. A second test checks that each zero rating is refused with its own
 * message.
 */
package com.pelmebex.repair.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.RepairCommentActivity;
import com.pelmebex.repair.model.OrderBean;

import java.util.ArrayList;

import org.junit.Test;

public class CommentTest extends OrderCase {

    private RepairCommentActivity screen;

    @Test
    public void commentsEachItemRatesAndSendsTheComment() throws Exception {
        int id = addOrder(addBusinessStore("A01"), "空调", "灯", "门锁");
        advance(id, 3);
        // project_data holds the order detail's items, parsed into OrderBean objects so they can
        // travel as a parcelable list extra.
        String items = JSON.parseObject(call(api().getOrderDetail(q("order_id", "" + id))).getData())
                .getString("project_data");
        open(new Intent().putExtra("orderId", id)
                .putParcelableArrayListExtra("orderBean", new ArrayList<>(JSON.parseArray(items, OrderBean.class))));
        ListView list = (ListView) screen.findViewById(R.id.id_listview);
        // Each row gives its title, its quantity and an empty comment box, which text renders as
        // the trailing "||".
        assertEquals("空调|数量 2||灯|数量 2||门锁|数量 2||", text(list));
        // Out of order, one row left empty: each text stays at its own row.
        ((EditText) list.getChildAt(2).findViewById(R.id.id_comment_content)).setText("锁好了");
        ((EditText) list.getChildAt(0).findViewById(R.id.id_comment_content)).setText("修得快");
        ((EditText) sibling(screen.findViewById(R.id.id_comment_submit), -1)).setText("满意");
        // The brief box is the view just before the submit button, found by offset -1.
        rate(4, 5, 3);

        JSONObject comment = saved(id).getJSONObject("comment");
        // add_time is dropped before comparing because it depends on when the comment was saved.
        comment.remove("add_time");
        // The text array follows row order, not typing order, with the untouched middle row sent
        // as an empty string; ratings come back as floats, so 4 becomes 4.0.
        assertEquals("{\"text\":[\"修得快\",\"\",\"锁好了\"],\"speed\":4.0,\"service\":5.0,\"total\":3.0,\"brief\":\"满意\"}",
                comment.toJSONString());
        assertEquals(5, saved(id).getIntValue("state"));
        assertEquals("评价完成", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checksSpeedThenServiceThenTotal() {
        // Only an order id is passed; each call leaves exactly one rating at 0, so each toast
        // names that one rating.
        open(new Intent().putExtra("orderId", 1));
        rate(0, 5, 5);
        assertEquals("请对维修速度进行评价", toast());
        rate(5, 0, 5);
        assertEquals("请对服务态度进行评价", toast());
        rate(5, 5, 0);
        assertEquals("请对总体满意度进行评价", toast());
    }

    private void open(Intent extras) {
        // setClass points the given intent at the comment screen, so callers pass only extras.
        screen = launch(RepairCommentActivity.class, extras.setClass(app, RepairCommentActivity.class)).get();
    }

    /** Gives the three ratings and submits. */
    private void rate(float speed, float service, float total) {
        ((RatingBar) screen.findViewById(R.id.id_speed_rating)).setRating(speed);
        ((RatingBar) screen.findViewById(R.id.id_service_rating)).setRating(service);
        ((RatingBar) screen.findViewById(R.id.id_satisfacted_rating)).setRating(total);
        // All three bars are set before submitting, so each call fully replaces the previous
        // ratings.
        screen.findViewById(R.id.id_comment_submit).performClick();
        settle();
    }
}
