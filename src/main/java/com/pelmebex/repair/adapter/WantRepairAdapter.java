/*
 * Lists repair order items, each with a photo, a quantity and a remark, and keeps the list in step
 * with edits. bindItem tags the photo and remove views with the row position that the holder's
 * click handler reads, loads the image with Glide and swaps a fresh RemarkTextWatcher for the
 * order onto the remark field. addItem and removeItem change the backing list and refresh the
 * display.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.model.OrderData;

import me.pelsatix.android.adapter.BaseListAdapter;

public class WantRepairAdapter extends BaseListAdapter<OrderData,WantRepairAdapter$ViewHolder> {

    public WantRepairAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup group, int viewType) {
        return inflater.inflate(R.layout.adapter_want_repair_list_item, group, false);
    }

    @Override
    public WantRepairAdapter$ViewHolder createViewHolder(View view, int viewType) {
        return new WantRepairAdapter$ViewHolder(view);
    }

    /**
     * Removing an item shifts the positions after it, so the refresh rebinds the rows and renews
     * their position tags.
     */
    public void removeItem(int position) {
        getItems().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(View view, WantRepairAdapter$ViewHolder holder, int position, int viewType) {
        OrderData order = getItem(position);

        // Both clickable views carry the position so the shared click handler knows which row was
        // tapped.
        holder.mPhotoView.setTag(position);
        holder.textRemoveView.setTag(position);

        holder.mNumberView.setPosition(position);
        holder.mNumberView.setNumberValue(order.getNum());

        // Glide first shows a version at a fifth of the size, caches both the source and the
        // resized image on disk, and shows the add icon until the image arrives.
        Glide.with(view.getContext())
                .load(order.getImg())
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_detail_add)
                .into(holder.mPhotoView);

        // drop the watcher of the previously bound item before reusing the view
        if (holder.mRemarkEditText.getTag() instanceof TextWatcher){
            holder.mRemarkEditText.removeTextChangedListener((TextWatcher) holder.mRemarkEditText.getTag());
        }

        // An empty title still sets empty text, so a reused field never shows the previous order's
        // remark; setTextKeepState keeps the cursor and selection state.
        if (TextUtils.isEmpty(order.getTitle())){
            holder.mRemarkEditText.setTextKeepState("");
        }else{
            holder.mRemarkEditText.setTextKeepState(order.getTitle());
        }

        // The new watcher is added only after the text is set, so filling the field does not fire
        // it, and the tag keeps it for removal on the next bind.
        TextWatcher watcher = new RemarkTextWatcher(this,order);
        holder.mRemarkEditText.setTag(watcher);
        holder.mRemarkEditText.addTextChangedListener(watcher);
    }

    /**
     * The new order is appended at the end and the list is refreshed so it shows at once.
     */
    public void addItem(OrderData data) {
        getItems().add(data);
        notifyDataSetChanged();
    }
}
