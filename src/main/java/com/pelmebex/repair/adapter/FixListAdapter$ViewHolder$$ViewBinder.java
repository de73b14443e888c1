package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmebex.repair.R;
import com.pelmebex.repair.widget.UIItemView;

/**
 * Binds every row view by id; all are required, so a missing id fails when binding.
 */
public class FixListAdapter$ViewHolder$$ViewBinder<T extends FixListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_seller_photo, "field 'sellerPhoto'");
        target.sellerPhoto = (ImageView) finder.castView(view, R.id.id_seller_photo, "field 'sellerPhoto'");
        view = (View) finder.findRequiredView(source, R.id.id_seller_name, "field 'sellerName'");
        target.sellerName = (TextView) finder.castView(view, R.id.id_seller_name, "field 'sellerName'");
        view = (View) finder.findRequiredView(source, R.id.id_seller_address, "field 'sellerAddress'");
        target.sellerAddress = (TextView) finder.castView(view, R.id.id_seller_address, "field 'sellerAddress'");
        view = (View) finder.findRequiredView(source, R.id.id_seller_content, "field 'sellerContent'");
        target.sellerContent = (TextView) finder.castView(view, R.id.id_seller_content, "field 'sellerContent'");
        view = (View) finder.findRequiredView(source, R.id.id_seller_itemview, "field 'sellerItemView'");
        target.sellerItemView = (UIItemView) finder.castView(view, R.id.id_seller_itemview, "field 'sellerItemView'");
        view = (View) finder.findRequiredView(source, R.id.id_seller_price, "field 'sellerPrice'");
        target.sellerPrice = (TextView) finder.castView(view, R.id.id_seller_price, "field 'sellerPrice'");
        view = (View) finder.findRequiredView(source, R.id.id_seller_button, "field 'sellerButton' and method 'onClick'");
        target.sellerButton = (TextView) finder.castView(view, R.id.id_seller_button, "field 'sellerButton'");
        // The debouncing listener drops quick repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Kept as a plain View because the adapter only changes its visibility.
        view = (View) finder.findRequiredView(source, R.id.id_seller_view, "field 'sellerView'");
        target.sellerView = view;
    }

    /**
     * Clears the fields only; the click listener stays on the button view.
     */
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
