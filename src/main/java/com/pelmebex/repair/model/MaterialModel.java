package com.pelmebex.repair.model;

/**
 * One material line of an order's pay info: name, count and unit price.
 */
public class MaterialModel {

    private String name;
    private int count;
    private String price;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
