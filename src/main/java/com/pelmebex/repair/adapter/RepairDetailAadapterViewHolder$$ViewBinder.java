/*
 * Butter Knife binder for a repair detail row: bind looks up each view in the source by id and
 * casts it into its holder field, adds a click listener to the repair photo, and unbind empties
 * the fields. The local view is reused for every lookup, so the listener has to be attached
 * straight after the photo's lookup, before view is reassigned.
 */
package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

/**
 * Binds the detail item row's views and wires the photo's click to viewPhoto. All nine ids are
 * required; a missing one fails when the holder is built.
 */
public class RepairDetailAadapterViewHolder$$ViewBinder<T extends RepairDetailAadapterViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_item_title, "field 'mDetailTitleView'");
    target.mDetailTitleView = finder.castView(view, R.id.id_item_title, "field 'mDetailTitleView'");
    view = finder.findRequiredView(source, R.id.id_detail_remark, "field 'mDetailRemark'");
    target.mDetailRemark = finder.castView(view, R.id.id_detail_remark, "field 'mDetailRemark'");
    view = finder.findRequiredView(source, R.id.id_detail_number, "field 'mDetailNumber'");
    target.mDetailNumber = finder.castView(view, R.id.id_detail_number, "field 'mDetailNumber'");
    // The description names both the field and the method, because a missing photo view breaks
    // both of them.
    view = finder.findRequiredView(source, R.id.id_detail_repair_photo, "field 'mDetailPhoto' and method 'viewPhoto'");
    target.mDetailPhoto = finder.castView(view, R.id.id_detail_repair_photo, "field 'mDetailPhoto'");
    // The debouncing listener drops rapid repeat taps, so one tap opens the photo once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view, which is the photo view, is handed on to the target.
        target.viewPhoto(view);
      }
    });
    // Reassigning view does not touch the listener already set on the photo view.
    view = finder.findRequiredView(source, R.id.id_detail_repair_view, "field 'mDetailPhotoView'");
    target.mDetailPhotoView = finder.castView(view, R.id.id_detail_repair_view, "field 'mDetailPhotoView'");
    // The before and after pairs are bound like the others, with no listener.
    view = finder.findRequiredView(source, R.id.id_detail_repair_before_view, "field 'mDetailBeforeView'");
    target.mDetailBeforeView = finder.castView(view, R.id.id_detail_repair_before_view, "field 'mDetailBeforeView'");
    view = finder.findRequiredView(source, R.id.id_detail_repair_before_photo, "field 'mDetailBeforePhoto'");
    target.mDetailBeforePhoto = finder.castView(view, R.id.id_detail_repair_before_photo, "field 'mDetailBeforePhoto'");
    view = finder.findRequiredView(source, R.id.id_detail_repair_after_view, "field 'mDetailAfterView'");
    target.mDetailAfterView = finder.castView(view, R.id.id_detail_repair_after_view, "field 'mDetailAfterView'");
    view = finder.findRequiredView(source, R.id.id_detail_repair_after_photo, "field 'mDetailAfterPhoto'");
    target.mDetailAfterPhoto = finder.castView(view, R.id.id_detail_repair_after_photo, "field 'mDetailAfterPhoto'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mDetailTitleView = null;
    target.mDetailRemark = null;
    target.mDetailNumber = null;
    // The listener holds target itself rather than this field, so a tap after unbind still calls
    // viewPhoto.
    target.mDetailPhoto = null;
    target.mDetailPhotoView = null;
    target.mDetailBeforeView = null;
    target.mDetailBeforePhoto = null;
    target.mDetailAfterView = null;
    target.mDetailAfterPhoto = null;
  }
}
