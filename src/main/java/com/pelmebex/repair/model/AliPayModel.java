/*
 * Eight text fields mirror the parameters of AliPay.pay, each with a bare getter and setter that
 * check nothing, so a key the server leaves out stays null; AliPay appends the values as they are,
 * and a null one lands in the order string as the text null.
 */
package com.pelmebex.repair.model;

/**
 * The server's Alipay parameters for one order, handed to AliPay to build and sign the order
 * string.
 */
public class AliPayModel {

    private String partner;
    private String seller_id;
    /**
     * AliPay hands this back to the listener's paySuccess when Alipay reports 9000.
     */
    private String out_trade_no;
    private String notify_url;
    /**
     * Amount in yuan, kept as text so it enters the order string exactly as sent.
     */
    private String total_fee;
    private String it_b_pay;
    /**
     * Sent to Alipay as subject; product_desc below goes as body.
     */
    private String product_name;
    private String product_desc;

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPartner() {
        return partner;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setIt_b_pay(String it_b_pay) {
        this.it_b_pay = it_b_pay;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
