/*
 * Looks up the image view in ImageFragment's layout, stores it in imageView and sends its clicks
 * to the fragment's onClick through ImageFragmentClickListener. findRequiredView fails if the
 * layout lacks id_imageView.
 */
package com.pelmebex.repair.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class ImageFragment$$ViewBinder<T extends ImageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_imageView, "field 'imageView' and method 'onClick'");
        target.imageView = finder.castView(view, R.id.id_imageView, "field 'imageView'");
        view.setOnClickListener(new ImageFragmentClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Drops the reference so the fragment no longer holds the old view.
        target.imageView = null;
    }
}
