/*
 * Looks up the list view in RepairDetailFragment's layout and stores it in mListView; unbind
 * clears the field. findRequiredView fails if the layout lacks id_listview.
 */
package com.pelmebex.repair.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class RepairDetailFragment$$ViewBinder<T extends RepairDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
