package com.pelmebex.repair.model;

/**
 * One repair item being filed: its title, quantity and the uploaded photo's URL. Sent as
 * {"title","num","img"}.
 */
public class OrderData {

    private String title;
    private int num;
    private String img;

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
