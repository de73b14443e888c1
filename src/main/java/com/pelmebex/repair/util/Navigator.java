/*
 * Each method builds an Intent and starts it from the caller's context, passing an id, store,
 * photo URI or item list as extras. Screens whose answer is needed start with
 * startActivityForResult, either on an Activity parameter or through start. On a context that is
 * not an Activity, start falls back to a new-task start, so no result comes back.
 */
package com.pelmebex.repair.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelmebex.repair.activity.BrandActivity;
import com.pelmebex.repair.activity.CityActivity;
import com.pelmebex.repair.activity.LoginActivity;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.activity.RepairCommentActivity;
import com.pelmebex.repair.activity.RepairDetailActivity;
import com.pelmebex.repair.activity.RepairItemListActivity;
import com.pelmebex.repair.activity.RepairListActivity;
import com.pelmebex.repair.activity.RepairPayActivity;
import com.pelmebex.repair.activity.StoreListActivity;
import com.pelmebex.repair.activity.AddStoreActivity;
import com.pelmebex.repair.activity.ViewPhotoActivity;
import com.pelmebex.repair.activity.WantRepairActivity;
import com.pelmebex.repair.model.JumpModel;
import com.pelmebex.repair.model.OrderBean;
import com.pelmebex.repair.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens with the extras they read.
 */
public class Navigator {

    /**
     * StoreListActivity reloads when an edit started from it returns RESULT_OK.
     */
    public static final int REQUEST_STORE_EDIT = 4000;

    /**
     * Base for the web pages opened outside the app; page names are appended to it, as in
     * startRegister.
     */
    private static final String WEB_HOST = "http://www.storeapp.example/h5/";

    /**
     * startActivityForResult exists only on Activity. Android refuses a start from any other
     * context unless FLAG_ACTIVITY_NEW_TASK is set, and then the requestCode is lost and no result
     * returns.
     */
    private static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void startMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startRegister(Context context) {
        openWebPage(context, WEB_HOST + "register.html");
    }

    /**
     * An implicit ACTION_VIEW intent, so whichever app handles the URL's scheme opens it; with
     * none installed, startActivity throws ActivityNotFoundException.
     */
    public static void openWebPage(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openServiceContact(Context context, String phone) {
        // ACTION_DIAL only puts the number in the dialler for the user to call, so it needs no
        // call permission.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens the repair list of one store.
     */
    public static void startIndexDetail(Context context, int storeId) {
        context.startActivity(new Intent(context, RepairItemListActivity.class).putExtra("storeId", storeId));
    }

    public static void startOrderDetail(Context context, int orderId) {
        context.startActivity(new Intent(context, RepairDetailActivity.class).putExtra("orderId", orderId));
    }

    /**
     * A null store opens the screen for adding a store.
     */
    public static void startStoreEdit(Context context, StoreModel store) {
        // The store goes under the storeBean extra and is started through start, so an Activity
        // caller gets the edit's result under REQUEST_STORE_EDIT.
        start(context, new Intent(context, AddStoreActivity.class).putExtra("storeBean", store), REQUEST_STORE_EDIT);
    }

    public static void startCitySelectForResult(Activity activity, int requestCode) {
        // The city, brand and store pickers take an Activity so that the choice comes back to its
        // onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(activity, CityActivity.class), requestCode);
    }

    public static void startBrandSelectForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BrandActivity.class), requestCode);
    }

    public static void startSelectStore(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, StoreListActivity.class), requestCode);
    }

    /**
     * requestCode counts only when context is an Activity; start drops it otherwise.
     */
    public static void openWantFix(Context context, int requestCode) {
        start(context, new Intent(context, WantRepairActivity.class), requestCode);
    }

    public static void openFixProgress(Context context) {
        context.startActivity(new Intent(context, RepairListActivity.class));
    }

    public static void showPhoto(Context context, String photoUri) {
        context.startActivity(new Intent(context, ViewPhotoActivity.class).putExtra("photoUri", photoUri));
    }

    public static void toPay(Context context, int orderId) {
        context.startActivity(new Intent(context, RepairPayActivity.class).putExtra("orderId", orderId));
    }

    public static void toComment(Activity activity, int orderId, List<OrderBean> items, int requestCode) {
        Intent intent = new Intent(activity, RepairCommentActivity.class);
        intent.putExtra("orderId", orderId);
        // The extra accepts only an ArrayList, so any List is copied into one; a null list stays
        // null instead of becoming empty.
        intent.putParcelableArrayListExtra("orderBean", items == null ? null : new ArrayList<>(items));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Follows a server jump: "web" opens the URL; anything else stays put.
     */
    public static void jump(Context context, JumpModel model) {
        // A null model returns at once. Comparing from the "web" constant keeps a null jump type
        // from throwing, so such a model opens nothing either.
        if (model == null) return;
        if ("web".equals(model.getJump())) {
            openWebPage(context, model.getJump_value());
        }
    }
}
