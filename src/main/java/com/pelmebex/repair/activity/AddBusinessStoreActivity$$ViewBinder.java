/*
 * Binds the add-business-store layout to AddBusinessStoreActivity. bind finds each required view
 * in source, stores the four EditTexts in the target's fields, and routes taps on the brand field
 * to obtainBrand and taps on both buttons to onClick. unbind clears only the field references.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import com.pelmebex.repair.R;

public class AddBusinessStoreActivity$$ViewBinder<T extends AddBusinessStoreActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing from the
        // layout; the description string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.id_store_brand, "field 'mStoreBrandEditText' and method 'obtainBrand'");
        target.mStoreBrandEditText = finder.castView(view, R.id.id_store_brand, "field 'mStoreBrandEditText'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // quick double tap opens the brand picker only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.obtainBrand();
            }
        });
        view = finder.findRequiredView(source, R.id.id_store_number, "field 'mStoreNumberEditText'");
        target.mStoreNumberEditText = finder.castView(view, R.id.id_store_number, "field 'mStoreNumberEditText'");
        view = finder.findRequiredView(source, R.id.id_store_contact_person, "field 'mStoreContactPerson'");
        target.mStoreContactPerson = finder.castView(view, R.id.id_store_contact_person, "field 'mStoreContactPerson'");
        view = finder.findRequiredView(source, R.id.id_store_contact_person_tel, "field 'mStoreContactTel'");
        target.mStoreContactTel = finder.castView(view, R.id.id_store_contact_person_tel, "field 'mStoreContactTel'");
        // Both buttons share target.onClick, which tells them apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.id_store_button, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.id_become_coop, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored fields are nulled; the listeners stay attached to views owned by the
        // layout.
        target.mStoreBrandEditText = null;
        target.mStoreNumberEditText = null;
        target.mStoreContactPerson = null;
        target.mStoreContactTel = null;
    }
}
