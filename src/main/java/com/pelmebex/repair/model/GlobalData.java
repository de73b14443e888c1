package com.pelmebex.repair.model;

import java.util.List;

public class GlobalData {
    /**
     * Default interval is 1000 * 60 = 60000, used until setInterval is called.
     */
    private static final long DEFAULT_INTERVAL = 1000 * 60;
    private long interval = DEFAULT_INTERVAL;
    private List<OrderType> order_type;

    public long getInterval() {
        return interval;
    }

    public List<OrderType> getOrder_type() {
        return order_type;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOrder_type(List<OrderType> order_type) {
        this.order_type = order_type;
    }
}
