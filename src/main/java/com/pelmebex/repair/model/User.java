/*
 * Plain holder for a user's nickname, face image, phone, contact telephone and auth string, with
 * one getter and setter per field and no checks on the values.
 */
package com.pelmebex.repair.model;

public class User {

    private String nick_name;
    private String face_img;
    private String phone;
    private String contact_tel;
    /**
     * Starts as an empty string rather than null, so getAuth returns "" until it is set; the other
     * fields start null.
     */
    private String auth = "";

    public String getAuth() {
        return auth;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public String getFace_img() {
        return face_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
