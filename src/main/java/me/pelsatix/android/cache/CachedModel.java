package me.pelsatix.android.cache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the parcelable models kept in a cache. A subclass writes its fields in writeToParcel and
 * reads them back, in the same order, in readFromParcel, calling super first in both; the parcel
 * constructor reads through readFromParcel. A subclass also declares its own CREATOR, which
 * CachedList looks up by reflection.
 */
public abstract class CachedModel implements Parcelable {

    public CachedModel() {
    }

    /**
     * Reads the model from the parcel through readFromParcel.
     */
    public CachedModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads the fields writeToParcel wrote. This base class writes none.
     */
    public void readFromParcel(Parcel source) {
    }

    /**
     * Writes the fields readFromParcel reads. This base class writes none.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
