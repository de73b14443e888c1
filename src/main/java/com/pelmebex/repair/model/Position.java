package com.pelmebex.repair.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A province: its id and name. Its text form is the name.
 */
public class Position implements Parcelable {

    private int id;
    private String name;

    public Position() {
    }

    /**
     * Reads id before name, matching writeToParcel.
     */
    protected Position(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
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
    }

    /**
     * The province's name, as shown in "province city" texts; "" when unnamed.
     */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
