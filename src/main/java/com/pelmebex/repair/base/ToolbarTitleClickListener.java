package com.pelmebex.repair.base;

import android.view.View;

/**
 * A tap on the toolbar title calls the screen's onTitleClick().
 */
public class ToolbarTitleClickListener implements View.OnClickListener {

    private final BaseActivity activity;

    public ToolbarTitleClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleClick();
    }
}
