package com.pelmebex.repair.model;

/**
 * One status step: time and text, both kept as strings.
 */
public class OrderStatus {
    private String add_time;
    private String status_text;

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
