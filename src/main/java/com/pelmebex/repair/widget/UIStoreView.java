/*
 * A vertical card showing a repair store's details. Construction inflates the store layout with
 * dividers between rows and binds five text views. setStoreDetail fills those views from a
 * StoreDetailBean, or hides the card when given null.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.StoreDetailBean;

/**
 * 维修门店view
 */
public class UIStoreView extends LinearLayoutCompat {

    @Bind(R.id.id_item_title) TextView mTitleView;
    @Bind(R.id.id_store_name) TextView mStoreNameView;
    @Bind(R.id.id_store_address) TextView mStoreAddressView;
    @Bind(R.id.id_store_contact_person) TextView mStoreContactView;
    @Bind(R.id.id_store_contact_person_tel) TextView mStoreContactTelView;

    public UIStoreView(Context context) {
        this(context,null);
    }

    public UIStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.color_background);
        // Dividers appear only between children, using the drawable set on the next line.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(getResources().getDrawable(R.drawable.ll_divide_shape));
        inflate(context, R.layout.fragment_repair_detail_store_view, this);
        // Binding must follow inflate so the bound ids exist.
        ButterKnife.bind(this);
    }

    public void setStoreDetail(StoreDetailBean storeDetailBean) {
        // Null hides the card but keeps any earlier text, and a later non-null bean refills the
        // fields without making the card visible again.
        if(storeDetailBean == null) {
            setVisibility(GONE);
        }else {
            // The title is a fixed string, set again on every non-null call.
            mTitleView.setText("门店信息");
            mStoreNameView.setText(storeDetailBean.getName());
            mStoreAddressView.setText(storeDetailBean.getAddress());
            mStoreContactView.setText(storeDetailBean.getContact_person());
            mStoreContactTelView.setText(storeDetailBean.getContact_phone());
        }
    }
}
