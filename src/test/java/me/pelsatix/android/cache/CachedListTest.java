package me.pelsatix.android.cache;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CachedListTest {

    @Test
    public void listComesBackWithItsItemsReadThroughTheirClassCreator() {
        CachedList<Note> list = new CachedList<>();
        list.modelClass = Note.class;
        list.items.add(new Note("屏幕"));
        list.items.add(new Note("电池"));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(list, 0);
        parcel.setDataPosition(0);

        CachedList<?> back = parcel.readParcelable(CachedList.class.getClassLoader());

        assertEquals(Note.class, back.modelClass);
        assertEquals(list.items, back.items);
        parcel.recycle();
    }
}
