package me.pelsatix.android.cache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CachedList's CREATOR: the list reads its item class name from the parcel and its items through
 * that class's own CREATOR.
 */
public class CachedListCreator implements Parcelable.Creator<CachedList<CachedModel>> {

    @Override
    public CachedList<CachedModel> createFromParcel(Parcel source) {
        return new CachedList<CachedModel>(source);
    }

    @Override
    @SuppressWarnings("unchecked")
    public CachedList<CachedModel>[] newArray(int size) {
        return new CachedList[size];
    }
}
