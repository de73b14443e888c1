/*
 * Wires MainActivity's list and swipe-refresh layout to the layout. bind stores both required
 * views in the target and gives the list a MainItemClickListener built from this binder and the
 * target. unbind sets both fields back to null.
 */
package com.pelmebex.repair.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new MainItemClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_swipefresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_swipefresh, "field 'mRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.mListView = null;
        target.mRefreshLayout = null;
    }
}
