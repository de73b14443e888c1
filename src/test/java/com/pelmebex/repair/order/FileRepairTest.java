/*
 * Drives the repair filing screen: a store is picked through the store list, item rows are added,
 * edited and removed, a photo is attached and the order is submitted to RepairServer. The first
 * test checks that a photo stays with its row while another row is removed mid-upload, that a
 * refused submit can be sent again with another store, and that a double tap files one order. The
 * second test checks the order of the input checks and that none of them saves anything. The click
 * and field helpers address views by row of the item list, with -1 meaning the whole screen.
 */
package com.pelmebex.repair.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.RepairDetailActivity;
import com.pelmebex.repair.activity.StoreListActivity;
import com.pelmebex.repair.activity.WantRepairActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;

public class FileRepairTest extends OrderCase {

    private WantRepairActivity want;

    @Test
    public void filesItemsWithQuantityPhotoAndRemarkOnce() throws Exception {
        int first = addBusinessStore("A01");
        want = start(WantRepairActivity.class);
        // The screen opens with one empty item row.
        assertEquals(1, list().getCount());
        TextView name = chooseStore();
        assertEquals("好邻居便利店（A01）", name.getText().toString());
        // getCompoundDrawables is ordered left, top, right, bottom, so index 2 asks for a drawable
        // on the right of the chosen store's name.
        assertNotNull(name.getCompoundDrawables()[2]);

        // Two more rows make three; rows 0 and 2 get titles below, and row 1 stays empty until it
        // is removed.
        click(-1, R.id.id_want_repair_add);
        click(-1, R.id.id_want_repair_add);
        field(0, R.id.id_want_repair_remark).setText("空调不制冷");
        // Three increments and one decrement leave row 0 at the quantity 2 the list text asserts
        // later; row 2 gets 3 typed in.
        click(0, R.id.id_number_add);
        click(0, R.id.id_number_add);
        click(0, R.id.id_number_add);
        click(0, R.id.id_number_less);
        field(2, R.id.id_want_repair_remark).setText("灯管");
        field(2, R.id.id_number_value).setText("3");

        // The photo goes to its row although a row is removed while it uploads.
        click(0, R.id.id_want_repair_image);
        Intent pick = shadowOf(want).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = File.createTempFile("photo", ".png");
        png.deleteOnExit();
        // The decoded bytes go into a temp file whose URI is handed back as the picked content.
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(want).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The empty middle row is removed while the photo uploads; the saved order still has the
        // photo on its first item and none on the second.
        click(1, R.id.id_want_repair_remove);
        // Two rows remain, each showing title, quantity label, minus, value, plus and delete.
        assertEquals("空调不制冷|数量|－|2|＋|删除|灯管|数量|－|3|＋|删除|", text(list()));
        ((EditText) sibling(want.findViewById(R.id.id_want_repair_add), 1)).setText("后门进");
        // A refused submit (its store deleted meanwhile) can be sent again with another store.
        call(api().deleteStore(q("store_id", "" + first)));
        // With its store deleted on the server, the submit is refused with the server's message.
        click(-1, R.id.id_button_add);
        assertEquals("门店不存在", toast());
        addBusinessStore("A02");
        chooseStore();
        // The second tap must not file a second order; orders() below must hold exactly one.
        click(-1, R.id.id_button_add);
        click(-1, R.id.id_button_add);

        assertEquals(1, orders().size());
        JSONObject order = saved(1);
        assertEquals("后门进", order.getString("remark"));
        // item joins title, quantity and image as text, so the row without a photo shows "null";
        // the photo URL is the API base URL plus the file path for order 1.
        assertEquals("空调不制冷 2 " + app.getString(R.string.api_base_url) + "files/order-1.png|灯管 3 null|",
                item(order, 0) + item(order, 1));
        // Success opens the new order's detail with its id as orderId.
        assertEquals(1, opens(shadowOf(want).getNextStartedActivity(), RepairDetailActivity.class).getIntExtra("orderId", 0));
        assertEquals("您的报修已提交，请等待维修员上门。", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(want).getResultCode());
        assertTrue(want.isFinishing());
    }

    @Test
    public void checksStoreThenItemsThenTitleThenQuantity() throws Exception {
        addBusinessStore("A01");
        want = start(WantRepairActivity.class);
        click(-1, R.id.id_button_add);
        assertEquals("请选择门店", toast());
        chooseStore();
        // Removing the only row leaves the list empty for the check on items.
        click(0, R.id.id_want_repair_remove);
        click(-1, R.id.id_button_add);
        assertEquals("请添加报修项目", toast());
        click(-1, R.id.id_want_repair_add);
        click(-1, R.id.id_button_add);
        assertEquals("报修项目名称不能为空", toast());
        field(0, R.id.id_want_repair_remark).setText("水管漏水");
        // The fresh row's quantity is lowered so the last check, on a quantity of 0, is reached.
        click(0, R.id.id_number_less);
        click(-1, R.id.id_button_add);
        assertEquals("报修项目数量不能为0", toast());
        // None of the refused submits reached the server.
        assertEquals(0, orders().size());
    }

    /** Picks the first store of the store list that the store prompt opens. */
    private TextView chooseStore() {
        click(-1, R.id.id_repair_select_store);
        // The prompt's intent is launched as a real StoreListActivity, and its result is fed back
        // with that same intent, so the repair screen takes it as the answer to its request.
        Intent intent = shadowOf(want).getNextStartedActivity();
        StoreListActivity stores = launch(StoreListActivity.class, intent).get();
        ListView list = (ListView) stores.findViewById(R.id.id_listview);
        // Picks row 0; position and id are both 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(want).receiveResult(intent, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        return (TextView) want.findViewById(R.id.id_store_name);
    }

    private static String item(JSONObject order, int index) {
        JSONObject item = order.getJSONArray("items").getJSONObject(index);
        // String concatenation prints a missing image as "null".
        return item.get("title") + " " + item.get("num") + " " + item.get("img") + "|";
    }

    private ListView list() {
        return (ListView) want.findViewById(R.id.id_listview);
    }

    /** Taps the view in that row of the items, or in the screen for row -1. */
    private void click(int row, int id) {
        (row < 0 ? want.getWindow().getDecorView() : list().getChildAt(row)).findViewById(id).performClick();
        settle();
    }

    /**
     * Same row indexing as click; the view with that id must be an EditText.
     */
    private EditText field(int row, int id) {
        return (EditText) list().getChildAt(row).findViewById(id);
    }
}
