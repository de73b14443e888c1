/*
 * String identifiers for the two pay types, Alipay and WeChat Pay.
 */
package com.pelmebex.repair.pay;

public class PayConstants {

    /**
     * 支付宝支付
     */
    public static final String PAY_TYPE_ALIPAY = "alipay";
    /**
     * 微信支付
     */
    public static final String PAY_TYPE_WXPAY = "wxpay";
}
