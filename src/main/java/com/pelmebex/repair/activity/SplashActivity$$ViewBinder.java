/*
 * Finds the splash image view in a SplashActivity's layout and stores it in the target's imageView
 * field; unbind sets that field back to null.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.id_imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
