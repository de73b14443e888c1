package com.pelmebex.repair.pay;

/**
 * Callback for payment results; each method passes back the title and price of the payment.
 */
public interface IPayLinListener {

    /**
     * 支付成功
     *
     * @param title
     * @param price
     */
    void paySuccess(String title, String price);

    /**
     * 支付失败
     *
     * @param code
     * @param title
     * @param price
     */
    void payFail(String code, String title, String price);

    /**
     * 查看用户支付情况
     *
     * @param title
     * @param price
     * @param orderNo
     */
    void payCheck(String title, String price, String orderNo);
}
