/*
 * Holds the label and name text views of one worker row; the constructor fills both fields from
 * the row view through ButterKnife, so they are usable once it returns.
 */
package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.R;

class RepairWorkerAdapter$ViewHolder {

    @Bind(R.id.id_worker_label)
    TextView textLabel;
    @Bind(R.id.id_worker_name)
    TextView textName;

    public RepairWorkerAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
