package com.pelmebex.repair.model;

import java.util.List;

/**
 * Payment info: material lines, labour hours, fee as a string, and work type.
 */
public class OrderPay {
    private List<MaterialModel> detail;
    private String labour_hour;
    private String pay_fee;
    private int work_type;

    public List<MaterialModel> getDetail() {
        return detail;
    }

    public String getLabour_hour() {
        return labour_hour;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public int getWork_type() {
        return work_type;
    }

    public void setDetail(List<MaterialModel> detail) {
        this.detail = detail;
    }

    public void setLabour_hour(String labour_hour) {
        this.labour_hour = labour_hour;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }
}
