package com.pelmebex.repair.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelmebex.repair.R;
import com.pelmebex.repair.pay.IPayLinListener;
import com.pelmebex.repair.pay.PayConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.pelsatix.android.log.Logger;

/**
 * Pays one order with Alipay: builds Alipay's order string, signs it with the RSA private key of
 * the string resource alipay_rsa_private, hands it to the Alipay SDK off the main thread and reports
 * the SDK's result status on the main thread: 9000 paid, anything else (8000 too) failed.
 */
public class AliPay {

    private static final String TAG = AliPay.class.getSimpleName();

    private static final String STATUS_SUCCESS = "9000";

    private final Activity activity;
    private final IPayLinListener listener;

    public AliPay(Activity activity, IPayLinListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * @param total_fee   the amount in yuan
     * @param it_b_pay    how long the order stays payable, e.g. "30m"
     * @param product_name the order's subject
     * @param product_desc the order's body
     */
    public void pay(String partner, String seller_id, final String out_trade_no, String notify_url,
                    String total_fee, String it_b_pay, String product_name, String product_desc) {
        String orderInfo = getOrderInfo(partner, seller_id, out_trade_no, notify_url, total_fee, it_b_pay,
                product_name, product_desc);

        // SignUtils gives null when the key can't be used; no key ships, so the order then goes out
        // with an empty sign and the SDK's answer is reported as for any other order.
        String sign = SignUtils.sign(orderInfo, activity.getString(R.string.alipay_rsa_private));
        if (sign == null) {
            Logger.d(TAG, "order not signed: no usable RSA private key");
            sign = "";
        }
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";

        // The SDK blocks until the cashier closes, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(activity).pay(payInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        report(out_trade_no, result);
                    }
                });
            }
        }).start();
    }

    private void report(String out_trade_no, String result) {
        String status = getValue(result, "resultStatus");
        String memo = getValue(result, "memo");
        Logger.d(TAG, "alipay result: " + result);
        if (TextUtils.equals(status, STATUS_SUCCESS)) {
            listener.paySuccess(PayConstants.PAY_TYPE_ALIPAY, out_trade_no);
        } else {
            // Every other status, 8000 (still being confirmed) among them, reaches payFail with its code.
            listener.payFail(PayConstants.PAY_TYPE_ALIPAY, status, memo);
        }
    }

    /**
     * Alipay's order string: each value in double quotes, joined with '&'.
     */
    private static String getOrderInfo(String partner, String seller_id, String out_trade_no, String notify_url,
                                       String total_fee, String it_b_pay, String product_name,
                                       String product_desc) {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"").append(partner).append("\"");
        sb.append("&seller_id=\"").append(seller_id).append("\"");
        sb.append("&out_trade_no=\"").append(out_trade_no).append("\"");
        sb.append("&subject=\"").append(product_name).append("\"");
        sb.append("&body=\"").append(product_desc).append("\"");
        sb.append("&total_fee=\"").append(total_fee).append("\"");
        sb.append("&notify_url=\"").append(notify_url).append("\"");
        sb.append("&service=\"mobile.securitypay.pay\"");
        sb.append("&payment_type=\"1\"");
        sb.append("&_input_charset=\"utf-8\"");
        sb.append("&it_b_pay=\"").append(it_b_pay).append("\"");
        sb.append("&return_url=\"m.alipay.com\"");
        return sb.toString();
    }

    /**
     * Reads one part of the SDK's answer "resultStatus={..};memo={..};result={..}"; "" when the part
     * is missing.
     */
    private static String getValue(String result, String key) {
        if (result == null) {
            return "";
        }
        String prefix = key + "={";
        int start = result.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        int end = result.indexOf("};", start);
        if (end < 0) {
            end = result.lastIndexOf('}');
        }
        return end < start ? "" : result.substring(start, end);
    }
}
