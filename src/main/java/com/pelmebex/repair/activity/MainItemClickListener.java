package com.pelmebex.repair.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the home list's item clicks to MainActivity.onItemClick with the click's arguments. Made
 * by MainActivity$$ViewBinder.
 */
public class MainItemClickListener implements AdapterView.OnItemClickListener {

    private final MainActivity target;

    public MainItemClickListener(MainActivity$$ViewBinder<?> binder, MainActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
