/*
 * Binds a repair request row holder: finds the remark field, number view, photo and remove views
 * by id, and sends clicks on both the photo and the remove view to the one uploadPhoto method,
 * which tells them apart by view id. unbind clears all four fields.
 */
package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

public class WantRepairAdapter$ViewHolder$$ViewBinder<T extends WantRepairAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_want_repair_remark, "field 'mRemarkEditText'");
    target.mRemarkEditText = finder.castView(view, R.id.id_want_repair_remark, "field 'mRemarkEditText'");
    view = finder.findRequiredView(source, R.id.id_want_repair_number, "field 'mNumberView'");
    target.mNumberView = finder.castView(view, R.id.id_want_repair_number, "field 'mNumberView'");
    view = finder.findRequiredView(source, R.id.id_want_repair_image, "field 'mPhotoView' and method 'uploadPhoto'");
    target.mPhotoView = finder.castView(view, R.id.id_want_repair_image, "field 'mPhotoView'");
    // Photo clicks are debounced, so a quick double tap posts a single event.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.uploadPhoto(view);
      }
    });
    // The remove view shares uploadPhoto with the photo, which is why the error text names that
    // method here too.
    view = finder.findRequiredView(source, R.id.id_want_repair_remove, "field 'textRemoveView' and method 'uploadPhoto'");
    target.textRemoveView = finder.castView(view, R.id.id_want_repair_remove, "field 'textRemoveView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.uploadPhoto(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRemarkEditText = null;
    target.mNumberView = null;
    target.mPhotoView = null;
    target.textRemoveView = null;
  }
}
