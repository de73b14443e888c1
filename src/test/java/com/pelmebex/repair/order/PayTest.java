/*
 * Checks the pay screen of an order: its fee and order details, the choice between two pay types,
 * the type each choice records on the server and the message each payment outcome shows. Orders
 * are created and advanced on RepairServer, then the screen is launched with the order id as its
 * only extra. The Alipay success path is forced by setting PayTask's static result field and
 * restoring it afterwards.
 */
package com.pelmebex.repair.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.RepairPayActivity;

import java.lang.reflect.Field;

import org.junit.Test;

public class PayTest extends OrderCase {

    private RepairPayActivity screen;

    @Test
    public void paysWithTheChosenTypeAndShowsTheSdkFailure() throws Exception {
        open();
        // The fee view and the info view are read as one bar-separated string; the leading 290.00
        // matches the amount due at the end.
        assertEquals("290.00|订单编号|RP00000001|维修门店|好邻居便利店（A01）|维修项目|空调 x2|维修员|王师傅|应付金额|￥290.00|",
                text(screen.findViewById(R.id.id_pay_fee)) + text(screen.findViewById(R.id.id_payinfo_view)));
        assertEquals("支付宝|微信支付|", texts(list().getAdapter()));
        // checked gives one digit per row, so "10" means the first row, Alipay, is selected at the
        // start.
        assertEquals("10", checked());
        choose(1);
        assertEquals("01", checked());
        pay();
        // The chosen type is stored on the server even though the WeChat payment itself fails.
        assertEquals("wxpay", saved(1).getString("pay_type"));
        assertEquals("微信支付失败 : 未安装微信", toast());
        choose(0);
        assertEquals("10", checked());
        pay();
        // The Alipay outcome arrives later, so its toast is awaited rather than read once after
        // settle.
        await(() -> "支付失败 : 操作已经取消。".equals(toast()));
        assertEquals("alipay", saved(1).getString("pay_type"));
    }

    @Test
    public void alipayReportsPaidPendingAndFailed() throws Exception {
        Field answer = PayTask.class.getDeclaredField("result");
        answer.setAccessible(true);
        // The field's earlier value is kept and restored in finally, so later tests see the field
        // unchanged.
        Object unpaid = answer.get(null);
        answer.set(null, "resultStatus={9000};memo={};result={success=\"true\"}");
        try {
            open();
            pay();
            await(() -> "支付成功".equals(toast()));
        } finally {
            answer.set(null, unpaid);
        }
        // payFail is called directly to check two more result codes without going through the SDK.
        screen.payFail("alipay", "8000", "");
        assertEquals("支付结果确认中", toast());
        screen.payFail("alipay", "4000", "订单支付失败");
        assertEquals("支付失败 : 订单支付失败", toast());
    }

    @Test
    public void payAfterThePayInfoFailedSendsNothing() throws Exception {
        int id = addOrder(addBusinessStore("A01"), "空调");
        screen = launch(RepairPayActivity.class, new Intent(app, RepairPayActivity.class).putExtra("orderId", id)).get();
        // The order was never advanced, so loading its pay info fails with this message.
        assertEquals("订单待审核，不能支付", toast());
        pay();
        // Tapping pay after that failure leaves pay_type unset on the server.
        assertNull(saved(id).getString("pay_type"));
    }

    /** The pay screen of a finished order, opened with the extra its detail's pay button gives. */
    private void open() throws Exception {
        int id = addOrder(addBusinessStore("A01"), "空调");
        advance(id, 3);
        screen = launch(RepairPayActivity.class, new Intent(app, RepairPayActivity.class).putExtra("orderId", id)).get();
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.id_listview);
    }

    private void choose(int row) {
        // The clicked view is a freshly built row, with its position also passed as the id.
        list().performItemClick(rows(list().getAdapter()).get(row), row, row);
        settle();
    }

    /** Each pay type row's checked state, 1 or 0. */
    private String checked() {
        StringBuilder checked = new StringBuilder();
        for (View row : rows(list().getAdapter())) {
            // One digit per adapter row, in order: "01" means only the second row is selected.
            checked.append(row.findViewById(R.id.id_pay_type_button).isSelected() ? 1 : 0);
        }
        return checked.toString();
    }

    private void pay() {
        screen.findViewById(R.id.id_start_pay).performClick();
        settle();
    }
}
