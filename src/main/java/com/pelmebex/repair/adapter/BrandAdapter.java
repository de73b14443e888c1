package com.pelmebex.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.repair.model.BrandModel;

import me.pelsatix.android.adapter.BaseListAdapter;

/**
 * The brand list of BrandActivity: one row per brand showing its name, in the platform's plain
 * one-line row, whose only view is the TextView that serves as the holder.
 */
public class BrandAdapter extends BaseListAdapter<BrandModel, TextView> {

    public BrandAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public TextView createViewHolder(View view, int viewType) {
        return (TextView) view.findViewById(android.R.id.text1);
    }

    @Override
    public void bindItem(View view, TextView holder, int position, int viewType) {
        holder.setText(getItem(position).getBrand_name());
    }
}
