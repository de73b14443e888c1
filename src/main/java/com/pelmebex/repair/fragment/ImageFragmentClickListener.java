package com.pelmebex.repair.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends the banner image's taps to ImageFragment.onClick. Made by ImageFragment$$ViewBinder,
 * debounced like the binders' own listeners.
 */
public class ImageFragmentClickListener extends DebouncingOnClickListener {

    private final ImageFragment target;

    public ImageFragmentClickListener(ImageFragment$$ViewBinder<?> binder, ImageFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
