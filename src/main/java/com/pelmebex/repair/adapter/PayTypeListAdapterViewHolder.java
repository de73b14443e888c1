/*
 * Holds the name text and selection button of one pay type row; ButterKnife.bind fills both fields
 * by id from the row view.
 */
package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.R;

class PayTypeListAdapterViewHolder {

    @Bind(R.id.id_pay_type_name) TextView mPayNameTextView;
    @Bind(R.id.id_pay_type_button) ImageView mPayButton;

    public PayTypeListAdapterViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
