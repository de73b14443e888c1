package com.pelmebex.repair.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the finished-orders list's item clicks to FinishFixFragment.onItemClick with the click's
 * arguments. Made by FinishFixFragment$$ViewBinder.
 */
public class OrderItemClickListener implements AdapterView.OnItemClickListener {

    private final FinishFixFragment target;

    public OrderItemClickListener(FinishFixFragment$$ViewBinder<?> binder, FinishFixFragment target) {
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
