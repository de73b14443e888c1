/*
 * Binds a ViewPhotoActivity's image view and loading view to their fields; unbind nulls both.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class ViewPhotoActivity$$ViewBinder<T extends ViewPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_item_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.id_item_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.id_item_loading, "field 'mProgressView'");
    // The loading view is kept as a plain View, so it is stored without a cast.
    target.mProgressView = view;
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mProgressView = null;
  }
}
