/*
 * Looks up the six views of one homepage list row by id and stores them in a
 * HomepageAdapter.ViewHolder. The holder's constructor triggers this, so bindItem can fill the
 * fields. No click handlers are attached, and unbind sets all six fields back to null. Each lookup
 * is required, so a row layout missing any id fails at bind time instead of leaving a null field.
 */
package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

public class HomepageAdapter$ViewHolder$$ViewBinder<T extends HomepageAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_item_imageView, "field 'itemImageView'");
        // castView converts the found view to the field's declared type, here ImageView, before it
        // is stored.
        target.itemImageView = finder.castView(view, R.id.id_item_imageView, "field 'itemImageView'");
        view = finder.findRequiredView(source, R.id.id_item_title, "field 'itemTitleView'");
        target.itemTitleView = finder.castView(view, R.id.id_item_title, "field 'itemTitleView'");
        view = finder.findRequiredView(source, R.id.id_item_address, "field 'itemAddressView'");
        target.itemAddressView = finder.castView(view, R.id.id_item_address, "field 'itemAddressView'");
        view = finder.findRequiredView(source, R.id.id_item_already_fix, "field 'itemAlreadyFix'");
        target.itemAlreadyFix = finder.castView(view, R.id.id_item_already_fix, "field 'itemAlreadyFix'");
        view = finder.findRequiredView(source, R.id.id_item_wait_fix, "field 'itemWaitFix'");
        target.itemWaitFix = finder.castView(view, R.id.id_item_wait_fix, "field 'itemWaitFix'");
        view = finder.findRequiredView(source, R.id.id_item_wait_money, "field 'itemWaitMoney'");
        target.itemWaitMoney = finder.castView(view, R.id.id_item_wait_money, "field 'itemWaitMoney'");
    }

    @Override
    public void unbind(T target) {
        target.itemImageView = null;
        target.itemTitleView = null;
        target.itemAddressView = null;
        target.itemAlreadyFix = null;
        target.itemWaitFix = null;
        target.itemWaitMoney = null;
    }
}
