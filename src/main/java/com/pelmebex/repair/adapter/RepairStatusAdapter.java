/*
 * Lists an order's status history, one row per OrderStatus showing its status text and the time it
 * was added.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.OrderStatus;

import me.pelsatix.android.adapter.BaseListAdapter;

public class RepairStatusAdapter extends BaseListAdapter<OrderStatus, RepairStatusAdapterViewHolder> {

    public RepairStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.fragment_repair_status_list_item_view, parent, false);
    }

    @Override
    public RepairStatusAdapterViewHolder createViewHolder(View view, int viewType) {
        return new RepairStatusAdapterViewHolder(view);
    }

    @Override
    public void bindItem(View view, RepairStatusAdapterViewHolder holder, int position, int viewType) {

        // Every row uses the same layout and holder, so binding only copies the two strings; there
        // are no extra rows, and position maps straight to the item.
        OrderStatus orderStatus = getItem(position);

        holder.mStatusRemarkText.setText(orderStatus.getStatus_text());
        holder.mStatusTimeText.setText(orderStatus.getAdd_time());

    }
}
