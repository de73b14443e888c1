package com.pelmebex.repair.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the header's "service contact" taps to UIHeaderView.onClick. Made by
 * UIHeaderView$$ViewBinder, debounced like the binders' own listeners.
 */
public class ServiceContactClickListener extends DebouncingOnClickListener {

    private final UIHeaderView target;

    public ServiceContactClickListener(UIHeaderView$$ViewBinder<?> binder, UIHeaderView target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
