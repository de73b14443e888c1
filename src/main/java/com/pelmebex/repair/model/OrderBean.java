package com.pelmebex.repair.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One project item: title, count, two string lists, and image URL.
 */
public class OrderBean implements Parcelable {
    private String title;
    private int num;
    private List<String> finish;
    private List<String> look;
    private String imgurl;

    /**
     * The field order (title, num, finish, look, imgurl) must match writeToParcel exactly.
     */
    protected OrderBean(Parcel in) {
        title = in.readString();
        num = in.readInt();
        // createStringArrayList pairs with writeStringList; a null list written there reads back
        // as null.
        finish = in.createStringArrayList();
        look = in.createStringArrayList();
        imgurl = in.readString();
    }

    public OrderBean() {
    }

    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    public List<String> getFinish() {
        return finish;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<String> getLook() {
        return look;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public void setFinish(List<String> finish) {
        this.finish = finish;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setLook(List<String> look) {
        this.look = look;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(num);
        dest.writeStringList(finish);
        dest.writeStringList(look);
        dest.writeString(imgurl);
    }
}
