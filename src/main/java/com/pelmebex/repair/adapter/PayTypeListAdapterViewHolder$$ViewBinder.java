package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

/**
 * Binds the pay type row's name label and pay button. Both ids are required; a missing one fails
 * when the holder is built.
 */
public class PayTypeListAdapterViewHolder$$ViewBinder<T extends PayTypeListAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pay_type_name, "field 'mPayNameTextView'");
    target.mPayNameTextView = finder.castView(view, R.id.id_pay_type_name, "field 'mPayNameTextView'");
    view = finder.findRequiredView(source, R.id.id_pay_type_button, "field 'mPayButton'");
    target.mPayButton = finder.castView(view, R.id.id_pay_type_button, "field 'mPayButton'");
  }

  /**
   * Only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mPayNameTextView = null;
    target.mPayButton = null;
  }
}
