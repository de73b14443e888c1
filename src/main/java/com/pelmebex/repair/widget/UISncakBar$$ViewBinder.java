/*
 * Binds a UISncakBar: the text view is stored in the target's textView, and clicks on the close
 * view go to onSnackbarExit with debouncing. unbind clears only textView, and the close listener
 * stays attached.
 */
package com.pelmebex.repair.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmebex.repair.R;

public class UISncakBar$$ViewBinder<T extends UISncakBar> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the inflated layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.id_snckbar_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.id_snckbar_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.id_snckbar_close, "method 'onSnackbarExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onSnackbarExit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
  }
}
