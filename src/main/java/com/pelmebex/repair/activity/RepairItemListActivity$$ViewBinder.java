/*
 * Connects a RepairItemListActivity's views to its fields. The views are the tab strip, the pager,
 * and the store header (avatar, name, address, finished count, in-progress count and outstanding
 * money). bind looks up each view by id in the source, casts it to the field's type and stores it,
 * and fails with the quoted field name if any id is missing. unbind sets all eight fields back to
 * null.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class RepairItemListActivity$$ViewBinder<T extends com.pelmebex.repair.activity.RepairItemListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    // The header views use id_store_* ids, which must all exist in the same layout as the tab
    // strip and pager.
    view = finder.findRequiredView(source, R.id.id_store_imageView, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.id_store_imageView, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.id_store_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.id_store_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.id_store_address, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.id_store_address, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.id_store_already_fix, "field 'mAlreadyFixTextView'");
    target.mAlreadyFixTextView = finder.castView(view, R.id.id_store_already_fix, "field 'mAlreadyFixTextView'");
    view = finder.findRequiredView(source, R.id.id_store_wait_fix, "field 'mWaitFixTextView'");
    target.mWaitFixTextView = finder.castView(view, R.id.id_store_wait_fix, "field 'mWaitFixTextView'");
    view = finder.findRequiredView(source, R.id.id_store_wait_money, "field 'mWaitMoney'");
    target.mWaitMoney = finder.castView(view, R.id.id_store_wait_money, "field 'mWaitMoney'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAvatarImageView = null;
    target.mNameTextView = null;
    target.mAddressTextView = null;
    target.mAlreadyFixTextView = null;
    target.mWaitFixTextView = null;
    target.mWaitMoney = null;
  }
}
