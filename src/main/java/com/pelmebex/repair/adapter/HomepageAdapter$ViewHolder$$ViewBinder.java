package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

/**
 * Binds every homepage row view by id; all are required, so a missing id fails when binding.
 */
public class HomepageAdapter$ViewHolder$$ViewBinder<T extends HomepageAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_item_imageView, "field 'itemImageView'");
        target.itemImageView = (ImageView) finder.castView(view, R.id.id_item_imageView, "field 'itemImageView'");
        view = (View) finder.findRequiredView(source, R.id.id_item_title, "field 'itemTitleView'");
        target.itemTitleView = (TextView) finder.castView(view, R.id.id_item_title, "field 'itemTitleView'");
        view = (View) finder.findRequiredView(source, R.id.id_item_address, "field 'itemAddressView'");
        target.itemAddressView = (TextView) finder.castView(view, R.id.id_item_address, "field 'itemAddressView'");
        view = (View) finder.findRequiredView(source, R.id.id_item_already_fix, "field 'itemAlreadyFix'");
        target.itemAlreadyFix = (TextView) finder.castView(view, R.id.id_item_already_fix, "field 'itemAlreadyFix'");
        view = (View) finder.findRequiredView(source, R.id.id_item_wait_fix, "field 'itemWaitFix'");
        target.itemWaitFix = (TextView) finder.castView(view, R.id.id_item_wait_fix, "field 'itemWaitFix'");
        view = (View) finder.findRequiredView(source, R.id.id_item_wait_money, "field 'itemWaitMoney'");
        target.itemWaitMoney = (TextView) finder.castView(view, R.id.id_item_wait_money, "field 'itemWaitMoney'");
    }

    /**
     * Clears every bound field; there are no click listeners to remove.
     */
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
