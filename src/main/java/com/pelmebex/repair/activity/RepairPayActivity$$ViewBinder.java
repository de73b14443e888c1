/*
 * Connects the views of a RepairPayActivity's layout to its fields and handlers. bind looks up
 * each required view by id, casts it and stores it on the target. It also sends the list's item
 * clicks to onItemClick and the pay button's clicks to startPay. unbind nulls the three view
 * fields so the target holds no view references afterwards.
 */
package com.pelmebex.repair.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmebex.repair.R;
import com.pelmebex.repair.widget.UIPayInfoView;

public class RepairPayActivity$$ViewBinder<T extends RepairPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pay_fee, "field 'mPayFeeTextView'");
    target.mPayFeeTextView = finder.castView(view, R.id.id_pay_fee, "field 'mPayFeeTextView'");
    view = finder.findRequiredView(source, R.id.id_payinfo_view, "field 'mPayInfoView'");
    target.mPayInfoView = finder.castView(view, R.id.id_payinfo_view, "field 'mPayInfoView'");
    // One lookup gives both the field and the item listener; findRequiredView fails with this
    // description text if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p0, p1, p2, p3
          );
        }
    });
    view = finder.findRequiredView(source, R.id.id_start_pay, "method 'startPay'");
    // DebouncingOnClickListener ignores clicks that arrive together, which keeps a double tap from
    // sending two order checks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.startPay();
        }
    });
  }

  @Override public void unbind(T target) {
    target.mPayFeeTextView = null;
    target.mPayInfoView = null;
    target.mListView = null;
  }
}
