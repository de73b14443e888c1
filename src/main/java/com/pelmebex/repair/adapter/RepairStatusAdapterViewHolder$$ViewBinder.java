package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

/**
 * Binds the status row's remark and time. Both ids are required; a missing one fails when the
 * holder is built.
 */
public class RepairStatusAdapterViewHolder$$ViewBinder<T extends RepairStatusAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_status_remark, "field 'mStatusRemarkText'");
    target.mStatusRemarkText = finder.castView(view, R.id.id_status_remark, "field 'mStatusRemarkText'");
    view = finder.findRequiredView(source, R.id.id_status_time, "field 'mStatusTimeText'");
    target.mStatusTimeText = finder.castView(view, R.id.id_status_time, "field 'mStatusTimeText'");
  }

  /**
   * Only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mStatusRemarkText = null;
    target.mStatusTimeText = null;
  }
}
