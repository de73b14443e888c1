package com.pelmebex.repair.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Brand id and name, made parcelable to pass between components.
 */
public class BrandModel implements Parcelable {
    private int id;
    private String brand_name;

    /**
     * Reads in the same order writeToParcel writes: id, then name.
     */
    protected BrandModel(Parcel in) {
        id = in.readInt();
        brand_name = in.readString();
    }

    public BrandModel() {
    }

    public static final Creator<BrandModel> CREATOR = new Creator<BrandModel>() {
        @Override
        public BrandModel createFromParcel(Parcel in) {
            return new BrandModel(in);
        }

        @Override
        public BrandModel[] newArray(int size) {
            return new BrandModel[size];
        }
    };

    public String getBrand_name() {
        return brand_name;
    }

    public int getId() {
        return id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor, or values are misread.
        dest.writeInt(id);
        dest.writeString(brand_name);
    }
}
