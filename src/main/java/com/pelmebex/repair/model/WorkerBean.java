/*
 * Pairs an arrival time string with a list of UserBean entries; the list stays null until setList
 * stores the given reference.
 */
package com.pelmebex.repair.model;

import java.util.List;

public class WorkerBean {
    private String arrival_time;
    private List<UserBean> list;

    public String getArrival_time() {
        return arrival_time;
    }

    public List<UserBean> getList() {
        return list;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setList(List<UserBean> list) {
        this.list = list;
    }
}
