/*
 * Lets the user pay for a repair order. onCreate reads the order id from the intent and requests
 * its pay info; the reply fills the fee, the info view and a list of pay types with the first one
 * checked. The pay button sends an order check for the checked type's action and remembers that
 * action in checkedPayType. Both replies come back through onResponse, told apart by task tag, and
 * a good check reply is parsed into the model for AliPay or WXpay and handed to that class.
 * Payment outcomes return through payFail, payCheck and paySuccess, which show toasts.
 */
package com.pelmebex.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.PayTypeListAdapter;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.model.AliPayModel;
import com.pelmebex.repair.model.PayModel;
import com.pelmebex.repair.model.PayModel.PayType;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.WXPayModel;
import com.pelmebex.repair.pay.IPayLinListener;
import com.pelmebex.repair.pay.alipay.AliPay;
import com.pelmebex.repair.pay.wxpay.WXpay;
import com.pelmebex.repair.widget.UIPayInfoView;

import java.util.List;

import me.pelsatix.android.util.ToastUtils;

public class RepairPayActivity extends BaseActivity implements IPayLinListener {

    @Bind(R.id.id_pay_fee) TextView mPayFeeTextView;
    @Bind(R.id.id_payinfo_view) UIPayInfoView mPayInfoView;
    @Bind(R.id.id_listview) ListView mListView;

    /**
     * Read from the "orderId" extra, with 0 when the extra is absent; both requests send it as
     * order_id.
     */
    private int orderId;

    private PayTypeListAdapter payTypeAdapter;

    /**
     * Null until the pay info reply is shown, so a tap on the pay button before then does nothing.
     */
    private PayType selectedPayType;
    /** The pay_type of the last check sent; its reply goes to that type's SDK. */
    private String checkedPayType;

    @OnClick(R.id.id_start_pay)
    public void startPay() {
        if (selectedPayType != null) {
            // The action string is sent as pay_type and later matched against "alipay" and "wxpay"
            // in handleCheckResult.
            checkOrder(selectedPayType.getAction());
        }
    }

    @OnItemClick(R.id.id_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecking first keeps the earlier choice from staying marked beside the new one;
        // notifyDataSetChanged then redraws the marks.
        payTypeAdapter.clearChecked();
        selectedPayType = (PayType) parent.getItemAtPosition(position);
        selectedPayType.setChecked(true);
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_pay);
        // bind has to follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);

        payTypeAdapter = new PayTypeListAdapter(this);
        mListView.setAdapter(payTypeAdapter);

        // The adapter starts empty; pay types appear only when the GET_ORDER_PAY_TASK reply is
        // shown.
        requestPayInfo();
    }

    /**
     * The reply arrives in onResponse under the GET_ORDER_CHECK_TASK tag.
     */
    private void checkOrder(String payType) {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("order_id", "" + orderId);
        params.addParam("pay_type", payType);
        // Saved before the request goes out so the reply is routed by the type actually checked,
        // even if the user taps another type while waiting.
        checkedPayType = payType;
        apiService.checkOrderPay(params.query()).enqueue(new TaskCallback("GET_ORDER_CHECK_TASK", this));
    }

    private void requestPayInfo() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("order_id", "" + orderId);
        apiService.getOrderPay(params.query()).enqueue(new TaskCallback("GET_ORDER_PAY_TASK", this));
    }

    private void showPayInfo(PayModel payModel) {
        if (payModel != null) {
            mPayFeeTextView.setText("" + payModel.getPay_fee());
            mPayInfoView.setPayInfoList(payModel.getContent());

            // The first pay type is preselected so startPay works without a tap; the list must be
            // non-empty, since get(0) throws on an empty or null list.
            List<PayType> payTypes = payModel.getPay_type();
            selectedPayType = payTypes.get(0);
            selectedPayType.setChecked(true);

            payTypeAdapter.setItems(payTypes);
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the pay type the check was sent for. Actions other than alipay and wxpay are ignored.
     */
    private void handleCheckResult(String data) {
        if (TextUtils.equals(checkedPayType, "alipay")) {
            // A null model is passed on and skipped by the null check in payByAlipay or
            // payByWxpay.
            AliPayModel model = JSON.parseObject(data, AliPayModel.class);
            payByAlipay(model);
        } else if (TextUtils.equals(checkedPayType, "wxpay")) {
            WXPayModel model = JSON.parseObject(data, WXPayModel.class);
            payByWxpay(model);
        }
    }

    private void payByAlipay(AliPayModel model) {
        if (model != null) {
            AliPay aliPay = new AliPay(this, this);
            aliPay.pay(model.getPartner(), model.getSeller_id(), model.getOut_trade_no(),
                model.getNotify_url(), model.getTotal_fee(), model.getIt_b_pay(),
                model.getProduct_name(), model.getProduct_desc());
        }
    }

    private void payByWxpay(WXPayModel model) {
        if (model != null) {
            WXpay wxPay = WXpay.getInstance(this, model.getAppid());
            // Registering the activity as callback routes the outcome to payFail, payCheck or
            // paySuccess, which it implements.
            wxPay.setCallBack(this);
            wxPay.wxPay(model.getAppid(), model.getPartnerid(), model.getPrepayid(), model.get_package(),
                model.getNoncestr(), model.getTimestamp(), model.getSign());
        }
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        // Any reply that is not ok only shows the server message, so a failed check starts no
        // payment.
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            // The tag given to TaskCallback when the request was queued decides how the data is
            // read: pay info becomes a PayModel, a check reply goes raw to handleCheckResult.
            if (tag.equals("GET_ORDER_PAY_TASK")) {
                PayModel payModel = JSON.parseObject(result.getData(), PayModel.class);
                showPayInfo(payModel);
            } else if (tag.equals("GET_ORDER_CHECK_TASK")) {
                handleCheckResult(result.getData());
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    public void payFail(String payType, String code, String msg) {
        // An alipay failure shows a separate notice for code 8000 and the SDK message otherwise; a
        // wxpay failure always shows its message; other types show nothing.
        switch (payType) {
            case "alipay":
                if (TextUtils.equals(code, "8000")) {        //代表支付结果确认中
                    Toast.makeText(RepairPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RepairPayActivity.this, "支付失败 : "+msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case "wxpay":
                Toast.makeText(RepairPayActivity.this, "微信支付失败 : "+msg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }

    @Override
    public void payCheck(String payType, String orderNo, String msg) {
        // Only alipay check results are shown; other types are ignored.
        if (TextUtils.equals(payType, "alipay")) {
            Toast.makeText(RepairPayActivity.this, "检查结果为：" + msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void paySuccess(String payType, String orderNo) {
        // Only a toast is shown; the activity stays open.
        ToastUtils.show(this, "支付成功");
    }
}
