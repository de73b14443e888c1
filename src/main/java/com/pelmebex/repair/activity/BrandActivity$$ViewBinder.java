/*
 * Wires BrandActivity's list view to the layout. bind looks up the required list, stores it in
 * mListView and attaches a BrandItemClickListener built from this binder and the target; unbind
 * sets the field back to null.
 */
package com.pelmebex.repair.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method that need this view.
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new BrandItemClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mListView = null;
    }
}
