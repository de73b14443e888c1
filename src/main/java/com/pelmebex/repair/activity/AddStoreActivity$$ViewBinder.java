/*
 * Binds the store editor layout to AddStoreActivity. bind finds each required view in source,
 * assigns six view fields on the target, and wires the position field, the head image and the
 * submit button to the target's single onClick. unbind nulls those six fields again.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import com.pelmebex.repair.R;

public class AddStoreActivity$$ViewBinder<T extends AddStoreActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_store_name, "field 'mStoreNameEditText'");
        target.mStoreNameEditText = finder.castView(view, R.id.id_store_name, "field 'mStoreNameEditText'");
        // The position field is both stored and wired for clicks; taps reach onClick, which opens
        // the city picker.
        view = finder.findRequiredView(source, R.id.id_store_position, "field 'mStorePositionEditText' and method 'onClick'");
        target.mStorePositionEditText = finder.castView(view, R.id.id_store_position, "field 'mStorePositionEditText'");
        // The debouncing listener ignores a second tap that arrives before it re-enables itself,
        // so one quick double tap starts one picker.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.id_store_address, "field 'mStoreAddressEdit'");
        target.mStoreAddressEdit = finder.castView(view, R.id.id_store_address, "field 'mStoreAddressEdit'");
        view = finder.findRequiredView(source, R.id.id_store_contact_person, "field 'mStoreContactPerson'");
        target.mStoreContactPerson = finder.castView(view, R.id.id_store_contact_person, "field 'mStoreContactPerson'");
        view = finder.findRequiredView(source, R.id.id_store_contact_person_tel, "field 'mStoreContactTel'");
        target.mStoreContactTel = finder.castView(view, R.id.id_store_contact_person_tel, "field 'mStoreContactTel'");
        // setOnClickListener also makes the image clickable, so lockFieldsIfCoop, which runs after
        // bind, is what can switch clicks off again.
        view = finder.findRequiredView(source, R.id.id_store_head_img, "field 'mStoreHeaderImage' and method 'onClick'");
        target.mStoreHeaderImage = finder.castView(view, R.id.id_store_head_img, "field 'mStoreHeaderImage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClick(clicked);
            }
        });
        // The submit button is not kept in a field; only its click is wired.
        view = finder.findRequiredView(source, R.id.id_store_button, "method 'onClick'");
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
        // Each field assigned in bind is cleared here; the listeners remain on the views.
        target.mStoreNameEditText = null;
        target.mStorePositionEditText = null;
        target.mStoreAddressEdit = null;
        target.mStoreContactPerson = null;
        target.mStoreContactTel = null;
        target.mStoreHeaderImage = null;
    }
}
