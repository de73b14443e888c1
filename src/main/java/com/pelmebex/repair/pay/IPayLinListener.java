package com.pelmebex.repair.pay;

/**
 * Callback for payment results; each method passes back the pay type first.
 */
public interface IPayLinListener {

    /**
     * 支付成功
     *
     * @param payType
     * @param orderNo
     */
    void paySuccess(String payType, String orderNo);

    /**
     * 支付失败
     *
     * @param payType
     * @param code
     * @param msg
     */
    void payFail(String payType, String code, String msg);

    /**
     * 查看用户支付情况
     *
     * @param payType
     * @param orderNo
     * @param msg
     */
    void payCheck(String payType, String orderNo, String msg);
}
