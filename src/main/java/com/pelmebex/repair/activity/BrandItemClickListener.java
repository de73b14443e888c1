package com.pelmebex.repair.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the brand list's item clicks to BrandActivity.onItemClick with the click's arguments. Made
 * by BrandActivity$$ViewBinder.
 */
public class BrandItemClickListener implements AdapterView.OnItemClickListener {

    private final BrandActivity target;

    public BrandItemClickListener(BrandActivity$$ViewBinder<?> binder, BrandActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
