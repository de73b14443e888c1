/*
 * Holds the status text and time views of one status row, filled by id through ButterKnife.bind.
 */
package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.R;

class RepairStatusAdapterViewHolder {

    @Bind(R.id.id_status_remark) TextView mStatusRemarkText;
    @Bind(R.id.id_status_time) TextView mStatusTimeText;


    public RepairStatusAdapterViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
