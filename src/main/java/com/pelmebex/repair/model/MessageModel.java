package com.pelmebex.repair.model;

/**
 * A message about one order, carrying the id of the order it concerns.
 */
public class MessageModel {

    private int order_id;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
