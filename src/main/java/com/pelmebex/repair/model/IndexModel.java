package com.pelmebex.repair.model;

/**
 * One store entry in the index list. The counts and money sum are kept as strings, as received.
 */
public class IndexModel {
    private String address;
    private City city;
    private String contact_person;
    private String contact_person_tel;
    private String finish_count;
    private String head_img;
    private int id;
    private String ing_count;
    /**
     * Flag where only 1 counts as cooperating; isCoop treats every other value as false.
     */
    private int is_coop;
    private String money_sum;
    private String name;
    private Position province;

    public String getAddress() {
        return address;
    }

    public City getCity() {
        return city;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getContact_person_tel() {
        return contact_person_tel;
    }

    public String getFinish_count() {
        return finish_count;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getId() {
        return id;
    }

    public String getIng_count() {
        return ing_count;
    }

    public String getMoney_sum() {
        return money_sum;
    }

    public String getName() {
        return name;
    }

    public Position getProvince() {
        return province;
    }

    /**
     * True only when is_coop is exactly 1.
     */
    public boolean isCoop() {
        return is_coop == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setContact_person_tel(String contact_person_tel) {
        this.contact_person_tel = contact_person_tel;
    }

    public void setFinish_count(String finish_count) {
        this.finish_count = finish_count;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIng_count(String ing_count) {
        this.ing_count = ing_count;
    }

    public void setIs_coop(int is_coop) {
        this.is_coop = is_coop;
    }

    public void setMoney_sum(String money_sum) {
        this.money_sum = money_sum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(Position province) {
        this.province = province;
    }
}
