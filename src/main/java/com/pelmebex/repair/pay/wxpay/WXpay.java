package com.pelmebex.repair.pay.wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.pelmebex.repair.pay.IPayLinListener;
import com.pelmebex.repair.pay.PayConstants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.pelsatix.android.log.Logger;

/**
 * Pays with WeChat: sends the server's payment parameters to the WeChat app as a PayReq. When the
 * request can't be sent (no WeChat app, or WeChat refuses it) the callback's payFail is told at once.
 */
public class WXpay {

    private static final String TAG = WXpay.class.getSimpleName();

    private static WXpay instance;

    private final String appId;
    private final IWXAPI api;

    private IPayLinListener callBack;

    private WXpay(Context context, String appId) {
        this.appId = appId;
        this.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        this.api.registerApp(appId);
    }

    /**
     * One instance per app id; a different app id replaces it.
     */
    public static synchronized WXpay getInstance(Context context, String appId) {
        if (instance == null || !TextUtils.equals(instance.appId, appId)) {
            instance = new WXpay(context, appId);
        }
        return instance;
    }

    public void setCallBack(IPayLinListener callBack) {
        this.callBack = callBack;
    }

    /**
     * The parameters are the server's, as WeChat's unified order returned them.
     */
    public void wxPay(String appid, String partnerid, String prepayid, String packageValue, String noncestr,
                      String timestamp, String sign) {
        if (!api.isWXAppInstalled()) {
            fail(BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信");
            return;
        }

        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packageValue;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;

        if (!api.sendReq(req)) {
            fail(BaseResp.ErrCode.ERR_SENT_FAILED, "支付请求发送失败");
        }
    }

    private void fail(int code, String msg) {
        Logger.d(TAG, "wxpay not sent: " + code + " " + msg);
        if (callBack != null) {
            callBack.payFail(PayConstants.PAY_TYPE_WXPAY, String.valueOf(code), msg);
        }
    }
}
