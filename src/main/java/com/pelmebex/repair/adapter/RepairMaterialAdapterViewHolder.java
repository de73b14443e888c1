/*
 * Holds the name, quantity and price text views of one material row, filled by id through
 * ButterKnife.bind.
 */
package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.R;

class RepairMaterialAdapterViewHolder {

    @Bind(R.id.id_material_name) TextView mMaterialName;
    @Bind(R.id.id_material_number) TextView mMaterialNumber;
    @Bind(R.id.id_material_price) TextView mMaterialPrice;

    public RepairMaterialAdapterViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
