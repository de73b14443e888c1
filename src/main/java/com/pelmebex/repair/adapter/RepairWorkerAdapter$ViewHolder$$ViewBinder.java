/*
 * Binds the label and name text views of a worker row holder by id, and clears both fields on
 * unbind so the holder lets go of the views.
 */
package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

public class RepairWorkerAdapter$ViewHolder$$ViewBinder<T extends RepairWorkerAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent, so a row layout
    // without it fails at bind time.
    view = finder.findRequiredView(source, R.id.id_worker_label, "field 'textLabel'");
    target.textLabel = finder.castView(view, R.id.id_worker_label, "field 'textLabel'");
    view = finder.findRequiredView(source, R.id.id_worker_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.id_worker_name, "field 'textName'");
  }

  @Override
  public void unbind(T target) {
    target.textLabel = null;
    target.textName = null;
  }
}
