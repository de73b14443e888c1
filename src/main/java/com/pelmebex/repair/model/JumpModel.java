package com.pelmebex.repair.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Jump type and its value, made parcelable.
 */
public class JumpModel implements Parcelable {
    private String jump;
    private String jump_value;

    /**
     * Reads jump before jump_value, matching writeToParcel.
     */
    protected JumpModel(Parcel in) {
        jump = in.readString();
        jump_value = in.readString();
    }

    public JumpModel() {
    }

    public static final Creator<JumpModel> CREATOR = new Creator<JumpModel>() {
        @Override
        public JumpModel createFromParcel(Parcel in) {
            return new JumpModel(in);
        }

        @Override
        public JumpModel[] newArray(int size) {
            return new JumpModel[size];
        }
    };

    public String getJump() {
        return jump;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor.
        dest.writeString(jump);
        dest.writeString(jump_value);
    }
}
