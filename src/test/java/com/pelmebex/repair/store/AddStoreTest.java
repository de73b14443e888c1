/*
 * Tests the store form in its add and edit modes. It covers adding a store from the home header,
 * the order in which the form's checks fire, editing and deleting from the store list, and a
 * partner store where only the contact fields can change. The photo and city pickers are answered
 * by feeding their results back through Robolectric shadows. The outcome is checked both on screen
 * and on the server through stores() and store(id).
 */
package com.pelmebex.repair.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.AddStoreActivity;
import com.pelmebex.repair.activity.CityActivity;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.activity.StoreListActivity;
import com.pelmebex.repair.model.StoreModel;
import com.pelmebex.repair.util.CityStorage;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AddStoreTest extends StoreScreens {

    /** Picks the photo as the system picker would answer, from a file in the app's cache. */
    void pickPhoto(AddStoreActivity add) throws Exception {
        click(add, R.id.id_store_head_img);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The photo is written to the app's cache, so the form reads a real file through a file
        // Uri.
        File image = new File(app.getCacheDir(), "shop.png");
        Files.write(image.toPath(), PNG);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Lets the form take the picked image before the caller checks it.
        settle();
    }

    /**
     * Answers the city picker with Beijing, city id 101 in province 1; the form shows it as
     * province then city.
     */
    void pickCity(AddStoreActivity add) {
        click(add, R.id.id_store_position);
        Intent pick = nextStarted();
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("cityBean", city(101, "北京", 1, "北京")));
    }

    @Test
    public void addStoreFromHomeHeaderShowsItInStoreList() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_header_item_add);
        // The header's add button starts AddStoreActivity; that intent is launched as the next
        // screen.
        AddStoreActivity add = launch(AddStoreActivity.class, nextStarted()).get();
        pickPhoto(add);
        assertTrue(imageShown((ImageView) add.findViewById(R.id.id_store_head_img)));
        pickCity(add);
        // Province and city share the name here; the edit test shows the order with "广东 深圳".
        assertEquals("北京 北京", text(add, R.id.id_store_position));
        type(add, R.id.id_store_name, "老街便利店");
        type(add, R.id.id_store_address, "东城区老街1号");
        type(add, R.id.id_store_contact_person, "王老板");
        type(add, R.id.id_store_contact_person_tel, "13900000000");
        // The success toast appears and the form closes itself.
        assertEquals("门店添加成功", submit(add));
        assertTrue(add.isFinishing());

        ListView rows = (ListView) start(StoreListActivity.class).findViewById(R.id.id_listview);
        assertEquals(1, rows.getCount());
        StoreModel store = (StoreModel) rows.getItemAtPosition(0);
        assertEquals("老街便利店", store.getName());
        assertEquals(101, store.getCity().getId());
        // The message argument shows the stored path if the check fails; the photo ends up under a
        // server store path.
        assertTrue(store.getHead_img(), store.getHead_img().contains("/files/store"));
    }

    @Test
    public void addFormChecksRunInOrderEachWithItsToast() throws Exception {
        AddStoreActivity add = start(AddStoreActivity.class);
        // Each submit stops at the first failing check, in this order: name, city, address, photo,
        // contact, phone, phone format.
        assertEquals("请输入门店名称", submit(add));
        type(add, R.id.id_store_name, "老街便利店");
        assertEquals("请选择所在城市", submit(add));
        pickCity(add);
        assertEquals("请输入门店地址", submit(add));
        type(add, R.id.id_store_address, "东城区老街1号");
        assertEquals("请上传门店照片", submit(add));
        pickPhoto(add);
        assertEquals("请输入联系人", submit(add));
        type(add, R.id.id_store_contact_person, "王老板");
        assertEquals("请输入联系电话", submit(add));
        // Non-digit text passes the phone-required check but fails the format check.
        type(add, R.id.id_store_contact_person_tel, "电话号码");
        assertEquals("手机号码格式不正确", submit(add));
        // A rejected form stays open and saves nothing on the server.
        assertFalse(add.isFinishing());
        assertTrue(stores().isEmpty());
    }

    @Test
    public void editFromStoreListRowSavesAndDeleteRemovesIt() throws Exception {
        // addStore gives the store an address of its name plus "路1号" and a fixed contact, as the
        // field checks below show.
        int id = addStore("老街便利店", 302);
        // The stored city decides which stores the list shows, so this must be city 302 for the
        // new store to appear.
        CityStorage.save(app, city(302, "深圳", 3, "广东"));
        StoreListActivity list = start(StoreListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.id_listview);
        rows.getChildAt(0).findViewById(R.id.id_store_edit).performClick();
        Intent editIntent = nextStarted();
        AddStoreActivity edit = launch(AddStoreActivity.class, editIntent).get();
        // A storeBean in the intent switches the form to edit mode with its own title.
        assertEquals("编辑门店", text(edit, R.id.id_toolbar_text));
        assertEquals("老街便利店", text(edit, R.id.id_store_name));
        assertEquals("广东 深圳", text(edit, R.id.id_store_position));
        assertEquals("老街便利店路1号", text(edit, R.id.id_store_address));
        assertEquals("王老板", text(edit, R.id.id_store_contact_person));
        assertEquals("13900000000", text(edit, R.id.id_store_contact_person_tel));

        type(edit, R.id.id_store_name, "新街便利店");
        assertEquals("门店信息已更新", submit(edit));
        // RESULT_OK tells the list to reload, which receiveResult then simulates.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        assertEquals("新街便利店", store(id).getName());
        assertEquals(302, store(id).getCity().getId());
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, null);
        settle();
        assertEquals("新街便利店", ((StoreModel) rows.getItemAtPosition(0)).getName());

        AddStoreActivity again = launch(AddStoreActivity.class, editIntent).get();
        // In edit mode the same menu item deletes the store instead of switching forms.
        shadowOf(again).clickMenuItem(R.id.id_menu_addstore);
        settle();
        assertEquals("门店已删除", toast());
        assertTrue(again.isFinishing());
        // store(id) gives null once the server no longer holds the store.
        assertNull(store(id));
    }

    @Test
    public void coopStoreLocksAllButContactsAndSavesOnlyThem() throws Exception {
        int id = addBusinessStore("A01");
        AddStoreActivity edit = launch(AddStoreActivity.class,
                new Intent(app, AddStoreActivity.class).putExtra("storeBean", store(id))).get();
        assertFalse(edit.findViewById(R.id.id_store_name).isEnabled());
        assertFalse(edit.findViewById(R.id.id_store_position).isEnabled());
        assertFalse(edit.findViewById(R.id.id_store_address).isEnabled());
        // All store fields are locked, so validation starts straight at the contact person.
        assertFalse(edit.findViewById(R.id.id_store_head_img).isClickable());

        assertEquals("请输入联系人", submit(edit));
        type(edit, R.id.id_store_contact_person, "李店长");
        assertEquals("请输入联系电话", submit(edit));
        type(edit, R.id.id_store_contact_person_tel, "电话号码");
        assertEquals("手机号码格式不正确", submit(edit));
        type(edit, R.id.id_store_contact_person_tel, "13700000000");
        assertEquals("门店信息已更新", submit(edit));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        StoreModel saved = store(id);
        assertEquals("李店长", saved.getContact_person());
        assertEquals("13700000000", saved.getContact_person_tel());
        // The locked name is kept; only the contact fields are saved.
        assertEquals("好邻居便利店（A01）", saved.getName());
    }
}
