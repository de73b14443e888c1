package com.pelmebex.repair.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Banner image with an optional jump target, made parcelable.
 */
public class IndexBanner implements Parcelable {
    private String img;
    private JumpModel jump;

    protected IndexBanner(Parcel in) {
        img = in.readString();
        // Uses JumpModel's class loader, so the nested parcelable can be rebuilt.
        jump = in.readParcelable(JumpModel.class.getClassLoader());
    }

    public IndexBanner() {
    }

    public static final Creator<IndexBanner> CREATOR = new Creator<IndexBanner>() {
        @Override
        public IndexBanner createFromParcel(Parcel in) {
            return new IndexBanner(in);
        }

        @Override
        public IndexBanner[] newArray(int size) {
            return new IndexBanner[size];
        }
    };

    public String getImg() {
        return img;
    }

    public JumpModel getJump() {
        return jump;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJump(JumpModel jump) {
        this.jump = jump;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        // The order (img, then jump) must match the Parcel constructor.
        dest.writeParcelable(jump, flags);
    }
}
