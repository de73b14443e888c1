/*
 * A plain holder of five text fields, each with a getter and setter that neither check nor
 * convert; any field the server leaves out stays null.
 */
package com.pelmebex.repair.model;

/**
 * The store block of an order's detail. remark is the worker's name shown under the items.
 */
public class StoreDetailBean {

    private String name;
    private String address;
    private String contact_person;
    /**
     * Held as text rather than a number, so leading zeros, spaces or a plus sign stay as sent.
     */
    private String contact_phone;
    /**
     * Kept under this name even though it carries the worker's name, not a remark.
     */
    private String remark;

    public String getAddress() {
        return address;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
