package me.pelsatix.android.cache;

import android.os.Parcel;
import android.os.Parcelable;

/** The smallest cached item: one text, read back in readFromParcel. */
public class Note extends CachedModel {

    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };

    String text;

    Note(String text) {
        this.text = text;
    }

    Note(Parcel source) {
        super(source);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        text = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Note && text.equals(((Note) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
