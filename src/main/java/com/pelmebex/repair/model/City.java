package com.pelmebex.repair.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A city with the province it lies in. Passed between screens under "cityBean"; its text form is
 * the city's name.
 */
public class City implements Parcelable {

    private int id;
    private String name;
    private int province_id;
    /**
     * The province's name.
     */
    private String province;

    public City() {
    }

    /**
     * Reads id, name, province_id and province, the order writeToParcel writes them.
     */
    protected City(Parcel in) {
        id = in.readInt();
        name = in.readString();
        province_id = in.readInt();
        province = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Written to JSON as province_id, the key it is read from.
     */
    @JSONField(name = "province_id")
    public int getProvinceId() {
        return province_id;
    }

    public String getProvince() {
        return province;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(province_id);
        dest.writeString(province);
    }

    /**
     * The city's name, as shown in the city bar and in "province city" texts; "" when unnamed.
     */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
