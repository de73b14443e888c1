/*
 * Lists order items to comment on, each row showing the item's image, title and count plus an
 * editable comment field. Every bind swaps the EditText's text watcher for one tied to the row's
 * position, so a recycled row never keeps reporting edits under an earlier position. The
 * commentTexts array is exposed through getCommentTexts.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.model.OrderBean;
import com.pelmebex.repair.util.NumberUtils;

import me.pelsatix.android.adapter.BaseListAdapter;

public class RepairCommentAdapter extends BaseListAdapter<OrderBean, RepairCommentAdapterViewHolder> {

    private Context context;
    /**
     * Package-private and keyed by int; the initial capacity of 3 only presizes the array and does
     * not limit how many entries it can hold.
     */
    SparseArray<String> commentTexts;

    public RepairCommentAdapter(Context context) {
        super(context);
        this.context = context;
        this.commentTexts = new SparseArray<>(3);
    }

    public SparseArray<String> getCommentTexts () {
        return commentTexts;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.adapter_repair_comment_list_item_view, parent, false);
    }

    @Override
    public RepairCommentAdapterViewHolder createViewHolder(View view, int viewType) {
        return new RepairCommentAdapterViewHolder(view);
    }

    @Override
    public void bindItem(View view, RepairCommentAdapterViewHolder holder, int position, int viewType) {
        OrderBean orderBean = getItem(position);

        holder.mCommentNameTextView.setText(orderBean.getTitle());
        // The count format string receives getNum, and the same number as a string is passed to
        // highlightWithColor as the part to color.
        String content = context.getResources().getString(R.string.str_repair_comment_list_item_count, orderBean.getNum());

        holder.mCommentCountTextView.setText(NumberUtils.highlightWithColor(content, String.valueOf(orderBean.getNum()), R.color.color_drak_gray));
        // Caches both source and result on disk and shows a 20% size thumbnail while the full
        // image loads.
        Glide.with(context).load(orderBean.getImgurl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder)
                .thumbnail(0.2f)
                .into(holder.mCommentImageView);

        // The watcher tied to this position is kept in the tag, so the next bind removes it first.
        if (holder.mCommentContentEditText.getTag() instanceof TextWatcher) {
            holder.mCommentContentEditText.removeTextChangedListener((TextWatcher) holder.mCommentContentEditText.getTag());
        }
        // A fresh watcher per bind captures this adapter and the current position.
        TextWatcher watcher = new CommentTextWatcher(this, position);
        holder.mCommentContentEditText.setTag(watcher);
        holder.mCommentContentEditText.addTextChangedListener(watcher);
    }
}
