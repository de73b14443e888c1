package com.pelmebex.repair.model;

/**
 * One order type of the config reply (GlobalData.order_type): its id and name.
 */
public class OrderType {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
