package com.pelmebex.repair.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

/**
 * Wires mListView and its item-click handler into the fragment. The view is required, so binding
 * fails if the layout lacks id_listview.
 */
public class RunningFixFragment$$ViewBinder<T extends com.pelmebex.repair.fragment.RunningFixFragment>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        // Passes the arguments straight through to the fragment's annotated
                        // handler.
                        target.onItemClick(p0, p1, p2, p3);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only clears the field; the click listener stays on the view.
        target.mListView = null;
    }
}
