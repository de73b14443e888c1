/*
 * Connects the repair comment screen's views to a RepairCommentActivity. bind looks up each
 * required view by id in the source, casts it to the type of the matching field and stores it in
 * the target. The submit button gets a click listener that calls target.submitComment. unbind sets
 * the same five fields back to null, so the activity stops referring to the views.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmebex.repair.R;

public class RepairCommentActivity$$ViewBinder<T extends com.pelmebex.repair.activity.RepairCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_speed_rating, "field 'mSpeedRatingBar'");
    target.mSpeedRatingBar = finder.castView(view, R.id.id_speed_rating, "field 'mSpeedRatingBar'");
    view = finder.findRequiredView(source, R.id.id_service_rating, "field 'mServiceRatingBar'");
    target.mServiceRatingBar = finder.castView(view, R.id.id_service_rating, "field 'mServiceRatingBar'");
    view = finder.findRequiredView(source, R.id.id_satisfacted_rating, "field 'mSatisfiedRatingBar'");
    target.mSatisfiedRatingBar = finder.castView(view, R.id.id_satisfacted_rating, "field 'mSatisfiedRatingBar'");
    view = finder.findRequiredView(source, R.id.id_comment_content, "field 'mCommentContentEditText'");
    target.mCommentContentEditText = finder.castView(view, R.id.id_comment_content, "field 'mCommentContentEditText'");
    view = finder.findRequiredView(source, R.id.id_comment_submit, "method 'submitComment'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a quick double tap calls submitComment only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitComment();
        }
      });
  }

  /**
   * Only the five fields are cleared; the submit button is not a field, so it has nothing to reset
   * here.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSpeedRatingBar = null;
    target.mServiceRatingBar = null;
    target.mSatisfiedRatingBar = null;
    target.mCommentContentEditText = null;
  }
}
