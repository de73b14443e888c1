/*
 * Holds one store's details (id, name, image, address, contact, counts, money sum, a cooperation
 * flag, city and province) so Android can pass the object between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and
 * types. CREATOR is how the framework rebuilds an instance from a Parcel. isCoop turns the string
 * flag into a boolean.
 */
package com.pelmebex.repair.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店 model
 */
public class StoreModel implements Parcelable {

    private int id;
    private String name;
    private String head_img;
    private String address;
    private String contact_person;
    private String contact_person_tel;
    private String finish_count;
    private String ing_count;
    private String money_sum;
    private String is_coop;

    private City city;
    private Position province;

    public StoreModel() {
    }

    /**
     * The write order here is the parcel layout. The constructor below reads it back in exactly
     * this sequence, so adding or reordering a field here needs the same change there, or values
     * land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.head_img);
        dest.writeString(this.address);
        dest.writeString(this.contact_person);
        dest.writeString(this.contact_person_tel);
        dest.writeString(this.finish_count);
        dest.writeString(this.ing_count);
        dest.writeString(this.money_sum);
        dest.writeString(this.is_coop);
        // City and province are written as nested Parcelables; writeParcelable accepts null and
        // readParcelable returns null for it.
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.province, flags);
    }

    /**
     * Reads each field in the same order and type that writeToParcel wrote them.
     */
    protected StoreModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.head_img = in.readString();
        this.address = in.readString();
        this.contact_person = in.readString();
        this.contact_person_tel = in.readString();
        this.finish_count = in.readString();
        this.ing_count = in.readString();
        this.money_sum = in.readString();
        this.is_coop = in.readString();
        // Passing each nested type's class loader lets readParcelable find and create that class.
        this.city = in.readParcelable(City.class.getClassLoader());
        this.province = in.readParcelable(Position.class.getClassLoader());
    }

    /**
     * Android looks for a public static field named CREATOR; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<StoreModel> CREATOR = new Creator<StoreModel>() {
        @Override
        public StoreModel createFromParcel(Parcel in) {
            return new StoreModel(in);
        }

        @Override
        public StoreModel[] newArray(int size) {
            return new StoreModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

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
     * Returns true only when is_coop is exactly "1"; null, "0", " 1" or any other text gives
     * false. Calling equals on the literal keeps a null field from throwing.
     */
    public boolean isCoop() {
        return "1".equals(is_coop);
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

    /**
     * Stores the raw string; isCoop is the only reader of it.
     */
    public void setIs_coop(String is_coop) {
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
