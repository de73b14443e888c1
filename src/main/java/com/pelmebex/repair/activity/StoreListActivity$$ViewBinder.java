/*
 * Binds a StoreListActivity's list view to mListView and passes its item clicks, with the same
 * four arguments, to the target's onItemClick; unbind nulls the field. A tap on a store reaches
 * the activity only through this listener.
 */
package com.pelmebex.repair.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p0, p1, p2, p3
          );
        }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
