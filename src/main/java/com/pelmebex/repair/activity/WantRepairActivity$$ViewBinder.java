/*
 * Looks up each view of WantRepairActivity's layout by id, stores it in the matching activity
 * field, and sends clicks on the add text, the store selector and the submit button to the
 * activity's single onClick, which tells them apart by view id. bind must run before the activity
 * reads any of these fields. unbind sets the five fields back to null but leaves the click
 * listeners on the views. Every lookup is required, so a layout lacking one of these ids fails
 * inside bind rather than later with a null field.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmebex.repair.R;

public class WantRepairActivity$$ViewBinder<T extends WantRepairActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.id_want_repair_add, "field 'mAddTextView' and method 'onClick'");
        target.mAddTextView = finder.castView(view, R.id.id_want_repair_add, "field 'mAddTextView'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_viewstub, "field 'mViewStub'");
        target.mViewStub = finder.castView(view, R.id.id_viewstub, "field 'mViewStub'");
        view = finder.findRequiredView(source, R.id.id_repair_select_store, "field 'mSelectStoreView' and method 'onClick'");
        // The field is declared as a plain View, so no cast is needed here.
        target.mSelectStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_want_repair_remark, "field 'mRemarkEditText'");
        target.mRemarkEditText = finder.castView(view, R.id.id_want_repair_remark, "field 'mRemarkEditText'");
        // The submit button has no field; only its click handler is attached.
        view = finder.findRequiredView(source, R.id.id_button_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mAddTextView = null;
        target.mViewStub = null;
        target.mSelectStoreView = null;
        target.mRemarkEditText = null;
    }
}
