/*
 * Binds a SettingActivity's version text view to its field and sends clicks on the clear item to
 * the target's onClick with the clicked view; unbind nulls the version field.
 */
package com.pelmebex.repair.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmebex.repair.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_item_version, "field 'mVersionTextView'");
    target.mVersionTextView = finder.castView(view, R.id.id_item_version, "field 'mVersionTextView'");
    // The clear item is looked up only to attach its listener and is kept in no field, so unbind
    // has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.id_item_clear, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
    });
  }

  @Override public void unbind(T target) {
    target.mVersionTextView = null;
  }
}
