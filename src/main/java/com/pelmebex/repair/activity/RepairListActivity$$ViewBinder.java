/*
 * Connects a RepairListActivity's tab strip and pager to the views with ids id_tablayout and
 * id_viewpager in the source, and fails if either is missing. unbind sets both fields back to
 * null.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class RepairListActivity$$ViewBinder<T extends com.pelmebex.repair.activity.RepairListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
