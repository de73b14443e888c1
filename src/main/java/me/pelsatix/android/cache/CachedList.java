package me.pelsatix.android.cache;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A cached list that parcels its items together with the item class name, so the matching CREATOR
 * can be found when reading back.
 */
public class CachedList<CO extends CachedModel> extends CachedModel {

    public static final Parcelable.Creator<CachedList<CachedModel>> CREATOR
            = new CachedListCreator();

    protected ArrayList<CO> items;
    protected Class<? extends CachedModel> modelClass;

    public CachedList() {
        items = new ArrayList<CO>();
    }

    @SuppressWarnings("unchecked")
    public CachedList(final Parcel parcel) {
        super(parcel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The class name must come right after the superclass fields, in the same order
        // writeToParcel writes them.
        String className = source.readString();
        try {
            modelClass = (Class<? extends CachedModel>) Class.forName(className);
            // The item type's CREATOR is looked up by reflection
            Parcelable.Creator<CO> creator = (Parcelable.Creator<CO>) modelClass.getField("CREATOR").get(this);
            // If the class or its CREATOR cannot be resolved, the items can't be read, and the
            // read fails as Parcel's own do.
            items = source.createTypedArrayList(creator);
        } catch (Exception e) {
            throw new BadParcelableException(e);
        }
    }

    @Override
    public synchronized boolean equals(final Object obj) {
        if(obj instanceof CachedList) {
            CachedList other = (CachedList) obj;
            // A list made with the no-arg constructor has no modelClass; it equals another without one.
            return (other != null && (modelClass == null ? other.modelClass == null : modelClass.equals(other.modelClass))
                    && items.equals(other.items));
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The binary name is read back with Class.forName, which finds nested classes by it too.
        dest.writeString(modelClass.getName());
        dest.writeTypedList(items);
    }
}
