/*
 * On every edit the watcher copies the field's full text into the order given at construction,
 * overwriting that order's title.
 */
package com.pelmebex.repair.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelmebex.repair.model.OrderData;

/**
 * Keeps the title typed in one row of WantRepairAdapter in that row's OrderData.
 */
public class RemarkTextWatcher implements TextWatcher {

    /**
     * Set once, so the watcher always writes to this same order.
     */
    private final OrderData order;

    public RemarkTextWatcher(WantRepairAdapter adapter, OrderData order) {
        this.order = order;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A cleared field stores an empty title, not null.
        order.setTitle(s.toString());
    }
}
