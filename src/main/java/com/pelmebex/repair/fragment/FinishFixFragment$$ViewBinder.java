/*
 * Looks up the list view in FinishFixFragment's layout, stores it in mListView and routes item
 * clicks to the fragment through OrderItemClickListener. findRequiredView fails if the layout
 * lacks id_listview.
 */
package com.pelmebex.repair.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class FinishFixFragment$$ViewBinder<T extends FinishFixFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new OrderItemClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Drops the reference so the fragment no longer holds the old view.
        target.mListView = null;
    }

}
