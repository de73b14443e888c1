package com.pelmebex.repair.model;

import java.util.List;

/**
 * One row in the order list. The row's button action drives audit, finish, or comment in
 * RunningFixFragment.
 */
public class OrderModel {
    private String arrival_time;
    /**
     * Its action string is read without a null check when the button event fires.
     */
    private OrderButton button;
    private String check;
    private int is_coop;
    /**
     * Flag where only 1 means shown; see isShow.
     */
    private int is_show;
    private String number;
    private int order_id;
    private String price;
    private List<OrderBean> project_data;
    private String store_address;
    private String store_head_img;
    private String store_name;
    private String text;
    private String word;

    public String getArrival_time() {
        return arrival_time;
    }

    public OrderButton getButton() {
        return button;
    }

    public String getCheck() {
        return check;
    }

    public String getNumber() {
        return number;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getPrice() {
        return price;
    }

    public List<OrderBean> getProject_data() {
        return project_data;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getStore_head_img() {
        return store_head_img;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getText() {
        return text;
    }

    public String getWord() {
        return word;
    }

    /**
     * True only when is_coop is exactly 1.
     */
    public boolean isCoop() {
        return is_coop == 1;
    }

    /**
     * True only when is_show is exactly 1.
     */
    public boolean isShow() {
        return is_show == 1;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setButton(OrderButton button) {
        this.button = button;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setIs_coop(int is_coop) {
        this.is_coop = is_coop;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProject_data(List<OrderBean> project_data) {
        this.project_data = project_data;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public void setStore_head_img(String store_head_img) {
        this.store_head_img = store_head_img;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
