package com.pelmebex.repair.model;

import java.util.List;

/**
 * An order's pay screen data: the fee, the info rows shown above the pay types, and the pay types
 * the user may choose from.
 */
public class PayModel {

    private String pay_fee;
    private List<PayInfo> content;
    private List<PayType> pay_type;

    public List<PayInfo> getContent() {
        return content;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public List<PayType> getPay_type() {
        return pay_type;
    }

    public void setContent(List<PayInfo> content) {
        this.content = content;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setPay_type(List<PayType> pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * One way to pay: the name shown and the action ("alipay", "wxpay") sent as pay_type. checked
     * is the screen's own selection state, false until the screen sets it.
     */
    public static class PayType {

        private String name;
        private String action;
        private boolean checked;

        public String getAction() {
            return action;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One label / value row of the pay info.
     */
    public static class PayInfo {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
