/*
 * Fills a FixListAdapter.ViewHolder with the views of one order row, looking each up by id inside
 * the given row view. Clicks on the row's action button go to the holder's onClick. bind runs from
 * the holder's constructor, so the fields are set before bindItem touches them. unbind nulls all
 * eight fields. Each view is required, so a row layout missing any of these ids makes bind fail at
 * once instead of leaving a field null.
 */
package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmebex.repair.R;

public class FixListAdapter$ViewHolder$$ViewBinder<T extends FixListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_seller_photo, "field 'sellerPhoto'");
        // castView converts the found view to the field's declared type (ImageView here).
        target.sellerPhoto = finder.castView(view, R.id.id_seller_photo, "field 'sellerPhoto'");
        view = finder.findRequiredView(source, R.id.id_seller_name, "field 'sellerName'");
        target.sellerName = finder.castView(view, R.id.id_seller_name, "field 'sellerName'");
        view = finder.findRequiredView(source, R.id.id_seller_address, "field 'sellerAddress'");
        target.sellerAddress = finder.castView(view, R.id.id_seller_address, "field 'sellerAddress'");
        view = finder.findRequiredView(source, R.id.id_seller_content, "field 'sellerContent'");
        target.sellerContent = finder.castView(view, R.id.id_seller_content, "field 'sellerContent'");
        view = finder.findRequiredView(source, R.id.id_seller_itemview, "field 'sellerItemView'");
        target.sellerItemView = finder.castView(view, R.id.id_seller_itemview, "field 'sellerItemView'");
        view = finder.findRequiredView(source, R.id.id_seller_price, "field 'sellerPrice'");
        target.sellerPrice = finder.castView(view, R.id.id_seller_price, "field 'sellerPrice'");
        view = finder.findRequiredView(source, R.id.id_seller_button, "field 'sellerButton' and method 'onClick'");
        target.sellerButton = finder.castView(view, R.id.id_seller_button, "field 'sellerButton'");
        // The debounced listener drops extra clicks until the main thread has handled the first
        // one, so a double tap posts the order once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_seller_view, "field 'sellerView'");
        // The field is a plain View, so no cast is needed; bindItem only hides it.
        target.sellerView = view;
    }

    @Override
    public void unbind(T target) {
        target.sellerPhoto = null;
        target.sellerName = null;
        target.sellerAddress = null;
        target.sellerContent = null;
        target.sellerItemView = null;
        target.sellerPrice = null;
        target.sellerButton = null;
        target.sellerView = null;
    }
}
