/*
 * Tests the brand store form: reaching it from the add-store toolbar, opening the partner web
 * page, picking a brand from the brand list and saving a partner store. It also covers the form's
 * checks, where brand and store number are required and the phone is checked only when given, and
 * the picked brand surviving a recreate. Results from the brand picker are passed back through
 * Robolectric shadows, and the saved store is read from the server with stores().
 */
package com.pelmebex.repair.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.AddBusinessStoreActivity;
import com.pelmebex.repair.activity.AddStoreActivity;
import com.pelmebex.repair.activity.BrandActivity;
import com.pelmebex.repair.model.BrandModel;
import com.pelmebex.repair.model.StoreModel;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class BrandStoreTest extends StoreScreens {

    @Test
    public void brandStoreFromAddStoreScreen() throws Exception {
        AddStoreActivity add = start(AddStoreActivity.class);
        Toolbar toolbar = (Toolbar) add.findViewById(R.id.id_toolbar);
        // In add mode, this toolbar item's action view starts the brand store form and closes the
        // plain form.
        MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.id_menu_addstore)).performClick();
        assertTrue(add.isFinishing());
        AddBusinessStoreActivity business = launch(AddBusinessStoreActivity.class, nextStarted()).get();

        click(business, R.id.id_become_coop);
        // Becoming a partner opens the partner page in a browser with ACTION_VIEW.
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.storeapp.example/h5/coop.html", web.getDataString());

        click(business, R.id.id_store_brand);
        Intent pick = nextStarted();
        BrandActivity brands = launch(BrandActivity.class, pick).get();
        ListView rows = (ListView) brands.findViewById(R.id.id_listview);
        // Four brands come back; tapping position 1 picks one and closes the picker with it as the
        // result.
        assertEquals(4, rows.getCount());
        rows.performItemClick(null, 1, 1);
        assertTrue(brands.isFinishing());
        // The picker's own result intent is handed to the form, as the system would deliver it.
        shadowOf(business).receiveResult(pick, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals("鲜丰水果", text(business, R.id.id_store_brand));
        type(business, R.id.id_store_number, "A01");
        type(business, R.id.id_store_contact_person, "李店长");
        type(business, R.id.id_store_contact_person_tel, "13700000000");
        click(business, R.id.id_store_button);
        assertTrue(business.isFinishing());
        StoreModel store = stores().get(0);
        // The saved name is the brand followed by the store number in full-width brackets.
        assertEquals("鲜丰水果（A01）", store.getName());
        assertTrue(store.isCoop());
        assertEquals("13700000000", store.getContact_person_tel());

        AddBusinessStoreActivity other = start(AddBusinessStoreActivity.class);
        // On the brand form, the same menu item goes back to the plain form with no storeBean and
        // closes itself.
        shadowOf(other).clickMenuItem(R.id.id_menu_addstore);
        Intent plain = nextStarted();
        assertEquals(AddStoreActivity.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getParcelableExtra("storeBean"));
        assertTrue(other.isFinishing());
    }

    @Test
    public void brandAndNumberRequiredPhoneOnlyWhenGiven() throws Exception {
        // The controller is kept so the screen can be recreated later.
        ActivityController<AddBusinessStoreActivity> controller = launch(AddBusinessStoreActivity.class,
                new Intent(app, AddBusinessStoreActivity.class));
        AddBusinessStoreActivity business = controller.get();
        assertEquals("请选择品牌", submit(business));
        BrandModel brand = new BrandModel();
        brand.setId(3);
        brand.setBrand_name("乐活药房");
        click(business, R.id.id_store_brand);
        // A hand-built brand, id 3, stands in as the picker's answer.
        shadowOf(business).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("brandBean", brand));
        assertEquals("请输入门店编号", submit(business));
        type(business, R.id.id_store_number, "B07");
        type(business, R.id.id_store_contact_person_tel, "电话号码");
        // The contact person is empty, yet a phone given in the wrong format is still rejected.
        assertEquals("手机号码格式不正确", submit(business));
        assertFalse(business.isFinishing());
        assertTrue(stores().isEmpty());

        // Clearing the phone makes it optional again.
        type(business, R.id.id_store_contact_person_tel, "");
        // The picked brand outlives the screen being made anew, as on a rotation.
        business = controller.recreate().get();
        click(business, R.id.id_store_button);
        assertTrue(business.isFinishing());
        assertEquals("乐活药房（B07）", stores().get(0).getName());
    }
}
