package com.pelmebex.repair.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The home menu's user item: a tap opens UserDetailActivity, which reads the signed-in user from
 * the app itself, so no extras are passed.
 */
public class UserMenuClickListener implements View.OnClickListener {

    private final Activity activity;

    public UserMenuClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserDetailActivity.class));
    }
}
