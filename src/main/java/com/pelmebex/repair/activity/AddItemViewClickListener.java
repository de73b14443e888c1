package com.pelmebex.repair.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The add-store screen's action view: a tap switches to AddBusinessStoreActivity, the form for a
 * cooperating (brand) store. The add-store screen closes, as AddBusinessStoreActivity's menu does
 * on its way back, so the two forms replace each other instead of piling up.
 */
public class AddItemViewClickListener implements View.OnClickListener {

    private final Activity activity;

    public AddItemViewClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddBusinessStoreActivity.class));
        activity.finish();
    }
}
