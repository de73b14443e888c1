/*
 * Seven text fields map onto PayReq's fields through getters and setters that check nothing; a key
 * the server leaves out stays null.
 */
package com.pelmebex.repair.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The server's WeChat Pay parameters for one order, the fields of the SDK's PayReq.
 */
public class WXPayModel {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is "package", a Java keyword, hence the field's name.
     */
    @JSONField(name = "package")
    private String _package;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * Putting the key on the getter as well ties JSON output to package; without it the name would
     * come from get_package.
     */
    @JSONField(name = "package")
    public String get_package() {
        return _package;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Kept as text, since PayReq.timeStamp takes a String and the value passes through unchanged.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    /**
     * The same key on the setter, so reading JSON fills _package from package.
     */
    @JSONField(name = "package")
    public void set_package(String _package) {
        this._package = _package;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
