/*
 * Sends a CachedList holding a nested CachedModel subclass through a Parcel and checks that the
 * model class and the items come back equal. Note is the item type: its CREATOR and Parcel
 * constructor let items be rebuilt, and it writes its text after the superclass fields.
 */
package me.pelsatix.android.cache;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CachedListTest {

    /** The smallest cached item, a nested class: one text, read back in readFromParcel. */
    public static class Note extends CachedModel {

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
            // The superclass fields are read first, then text, mirroring writeToParcel; any other
            // order would read the wrong values.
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
            // Equality rests on text alone, so the items read back, which are new objects, still
            // equal the originals.
            return other instanceof Note && text.equals(((Note) other).text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }

    @Test
    public void listOfANestedItemClassComesBackWithItsItemsReadThroughTheirCreator() {
        CachedList<Note> list = new CachedList<>();
        list.modelClass = Note.class;
        list.items.add(new Note("屏幕"));
        list.items.add(new Note("电池"));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(list, 0);
        // The read must start at the beginning of the data, so the position is rewound after
        // writing.
        parcel.setDataPosition(0);

        CachedList<?> back = parcel.readParcelable(CachedList.class.getClassLoader());

        assertEquals(Note.class, back.modelClass);
        assertEquals(list.items, back.items);
        parcel.recycle();
    }
}
