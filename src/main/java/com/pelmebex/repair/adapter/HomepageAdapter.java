/*
 * Lists homepage entries, one row per IndexModel, each showing a picture, name, address and three
 * highlighted counts. BaseListAdapter calls newView, createViewHolder and bindItem. bindItem
 * rewrites every view of the row, so a recycled row keeps nothing from an earlier position.
 */
package com.pelmebex.repair.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.util.NumberUtils;
import com.pelmebex.repair.model.IndexModel;

import me.pelsatix.android.adapter.BaseListAdapter;

public class HomepageAdapter extends BaseListAdapter<IndexModel, HomepageAdapter.ViewHolder> {
    /**
     * Taken from the constructor's context and used to format the three count strings.
     */
    private Resources resources;

    public HomepageAdapter(Context context) {
        super(context);
        resources = context.getResources();
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.adapter_homepager_list_item_view, parent, false);
    }

    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public void bindItem(View itemView, ViewHolder viewHolder, int position, int viewType) {
        IndexModel item = getItem(position);
        viewHolder.itemTitleView.setText(item.getName());
        viewHolder.itemAddressView.setText(item.getAddress());
        boolean isCoop = item.isCoop();
        // The icon is shown at the right of the title only when isCoop is true; 0 clears it on a
        // recycled row.
        viewHolder.itemTitleView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, isCoop ? R.drawable.ic_coop : 0, 0);
        // Each value is passed as the format argument of its string resource, and highlight is
        // then given the formatted text and that same value so the number is marked inside it.
        String alreadyFixText = resources.getString(R.string.str_homepage_list_item_already_fix, item.getFinish_count());
        String waitFixText = resources.getString(R.string.str_homepage_list_item_wait_fix, item.getIng_count());
        String waitMoneyText = resources.getString(R.string.str_homepage_list_item_wait_money, item.getMoney_sum());
        viewHolder.itemAlreadyFix.setText(NumberUtils.highlight(alreadyFixText, item.getFinish_count()));
        viewHolder.itemWaitFix.setText(NumberUtils.highlight(waitFixText, item.getIng_count()));
        viewHolder.itemWaitMoney.setText(NumberUtils.highlight(waitMoneyText, item.getMoney_sum()));

        // Glide loads with the row's context. DiskCacheStrategy.ALL keeps both the source and
        // resized images on disk, and the placeholder shows until the load completes.
        Glide.with(itemView.getContext())
                .load(item.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.color_placeholder_drawable)
                .into(viewHolder.itemImageView);
    }

    static class ViewHolder {
        @Bind(R.id.id_item_imageView)
        ImageView itemImageView;
        @Bind(R.id.id_item_title)
        TextView itemTitleView;
        @Bind(R.id.id_item_address)
        TextView itemAddressView;
        @Bind(R.id.id_item_already_fix)
        TextView itemAlreadyFix;
        @Bind(R.id.id_item_wait_fix)
        TextView itemWaitFix;
        @Bind(R.id.id_item_wait_money)
        TextView itemWaitMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
