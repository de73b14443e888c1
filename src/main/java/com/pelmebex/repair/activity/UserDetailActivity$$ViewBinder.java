/*
 * Binds a UserDetailActivity's avatar image view and its tv_user_sign text view, which the
 * activity fills with the nickname, to their fields; unbind nulls both so the activity keeps no
 * view references.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.iv_user_avatar, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.tv_user_sign, "field 'mNickNameTextView'");
    target.mNickNameTextView = finder.castView(view, R.id.tv_user_sign, "field 'mNickNameTextView'");
  }

  @Override public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mNickNameTextView = null;
  }
}
