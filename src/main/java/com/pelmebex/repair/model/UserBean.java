package com.pelmebex.repair.model;

/**
 * A worker assigned to an order, shown by name.
 */
public class UserBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
