package com.pelmebex.repair.model;

import java.util.List;

/**
 * Full order detail: buttons, payment info, project items, store, and worker.
 */
public class OrderDetail {
    /**
     * A list of buttons, unlike OrderModel, which holds a single button.
     */
    private List<OrderButton> button;
    private int order_id;
    private String paper;
    private OrderPay pay_info;
    private List<OrderBean> project_data;
    private String status_name;
    private StoreDetailBean store_info;
    private WorkerBean worker;

    public List<OrderButton> getButton() {
        return button;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getPaper() {
        return paper;
    }

    public OrderPay getPay_info() {
        return pay_info;
    }

    public List<OrderBean> getProject_data() {
        return project_data;
    }

    public String getStatus_name() {
        return status_name;
    }

    public StoreDetailBean getStore_info() {
        return store_info;
    }

    public WorkerBean getWorker() {
        return worker;
    }

    public void setButton(List<OrderButton> button) {
        this.button = button;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public void setPay_info(OrderPay pay_info) {
        this.pay_info = pay_info;
    }

    public void setProject_data(List<OrderBean> project_data) {
        this.project_data = project_data;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStore_info(StoreDetailBean store_info) {
        this.store_info = store_info;
    }

    public void setWorker(WorkerBean worker) {
        this.worker = worker;
    }
}
