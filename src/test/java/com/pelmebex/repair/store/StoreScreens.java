package com.pelmebex.repair.store;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pelmebex.repair.R;
import com.pelmebex.repair.RepairTestCase;
import com.pelmebex.repair.model.City;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.StoreModel;

import java.util.Base64;
import java.util.List;

import org.junit.Before;

/** What the store tests share: typing and clicking on a screen, cities, stores set up on the server. */
abstract class StoreScreens extends RepairTestCase {

    /** A 1x1 PNG, the picked photo. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    @Before
    public void signedIn() throws Exception {
        signIn("13800000001");
    }

    static City city(int id, String name, int provinceId, String province) {
        City city = new City();
        city.setId(id);
        city.setName(name);
        city.setProvince_id(provinceId);
        city.setProvince(province);
        return city;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /** Taps the form's submit button; returns the toast now showing. */
    String submit(Activity screen) {
        click(screen, R.id.id_store_button);
        return toast();
    }

    /**
     * Glide loads on its own threads and fades the image in over the placeholder (or, from its
     * memory cache, puts it in at once).
     */
    boolean imageShown(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && !loaded(view.getDrawable()); i++) {
            Thread.sleep(20);
            settle();
        }
        return loaded(view.getDrawable());
    }

    private static boolean loaded(Drawable drawable) {
        return drawable instanceof TransitionDrawable || drawable instanceof GlideDrawable;
    }

    /** The signed-in user's stores on the server, newest first. */
    List<StoreModel> stores() throws Exception {
        RequestParams params = new RequestParams();
        params.addParam("auth", auth);
        return JSON.parseArray(call(api().getStoreList(params.query())).getData(), StoreModel.class);
    }

    /** The store as the server now holds it, null when it is gone. */
    StoreModel store(int id) throws Exception {
        RequestParams params = new RequestParams();
        params.addParam("auth", auth);
        params.addParam("store_id", "" + id);
        return JSON.parseObject(call(api().getStore(params.query())).getData(), StoreModel.class);
    }
}
