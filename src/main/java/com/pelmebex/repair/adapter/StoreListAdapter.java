/*
 * Shows stores in a single row layout; bindItem copies each store's name, address, contact and
 * contact phone into the holder and marks cooperating stores with an icon beside the name.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.StoreModel;

import me.pelsatix.android.adapter.BaseListAdapter;

public class StoreListAdapter extends BaseListAdapter<StoreModel,StoreListAdapter$ViewHolder> {

    public StoreListAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup group, int viewType) {
        return inflater.inflate(R.layout.adapter_store_list_item_view, group, false);
    }

    @Override
    public StoreListAdapter$ViewHolder createViewHolder(View view, int viewType) {
        return new StoreListAdapter$ViewHolder(view);
    }

    @Override
    public void bindItem(View view, StoreListAdapter$ViewHolder holder, int position, int viewType) {

        StoreModel store = getItem(position);

        // The edit click handler reads the store back from this tag, so it is set on every bind to
        // follow the view as it is reused for other rows.
        holder.storeEditView.setTag(store);

        holder.storeNameView.setText(store.getName());
        holder.storeAddressView.setText(store.getAddress());
        holder.storeContactView.setText(store.getContact_person());
        holder.storeContactTelView.setText(store.getContact_person_tel());

        // A zero resource id means no drawable, so a store that is not cooperating clears any icon
        // left from an earlier binding of this view.
        int drawableId = 0;
        if (store.isCoop()){
            drawableId = R.drawable.ic_coop;
        }

        // The four arguments are left, top, right and bottom, so the icon sits to the right of the
        // name.
        holder.storeNameView.setCompoundDrawablesWithIntrinsicBounds(0,0, drawableId,0);

    }
}
