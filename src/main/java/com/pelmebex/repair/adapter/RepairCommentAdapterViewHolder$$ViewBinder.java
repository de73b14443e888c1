/*
 * Butter Knife binder for a comment row: bind finds each view in the source by id, casts it to its
 * holder field's type and stores it there, and unbind empties the same fields.
 */
package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

/**
 * Binds the comment row's image, name, count and comment input. All four ids are required; a
 * missing one fails when the holder is built.
 */
public class RepairCommentAdapterViewHolder$$ViewBinder<T extends RepairCommentAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted text naming the field when the id is absent, and
    // castView does the same when the view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.id_comment_image, "field 'mCommentImageView'");
    target.mCommentImageView = finder.castView(view, R.id.id_comment_image, "field 'mCommentImageView'");
    view = finder.findRequiredView(source, R.id.id_comment_name, "field 'mCommentNameTextView'");
    target.mCommentNameTextView = finder.castView(view, R.id.id_comment_name, "field 'mCommentNameTextView'");
    view = finder.findRequiredView(source, R.id.id_comment_count, "field 'mCommentCountTextView'");
    target.mCommentCountTextView = finder.castView(view, R.id.id_comment_count, "field 'mCommentCountTextView'");
    // Only the field is set here; no listener goes on the comment input.
    view = finder.findRequiredView(source, R.id.id_comment_content, "field 'mCommentContentEditText'");
    target.mCommentContentEditText = finder.castView(view, R.id.id_comment_content, "field 'mCommentContentEditText'");
  }

  /**
   * Only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    // Drops the holder's references to the row's views.
    target.mCommentImageView = null;
    target.mCommentNameTextView = null;
    target.mCommentCountTextView = null;
    target.mCommentContentEditText = null;
  }
}
