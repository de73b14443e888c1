/*
 * Shows a list of orders, one row per OrderModel, with the store's photo, name, address, text and
 * project items, plus an optional amount and action button. BaseListAdapter inflates rows with
 * newView, makes holders with createViewHolder and fills them with bindItem for each position.
 * Tapping the action button posts the row's OrderModel on the default EventBus, so whatever is
 * registered for OrderModel events decides what the button does.
 */
package com.pelmebex.repair.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.util.NumberUtils;
import com.pelmebex.repair.model.OrderButton;
import com.pelmebex.repair.model.OrderModel;
import com.pelmebex.repair.widget.UIItemView;

import me.pelsatix.android.adapter.BaseListAdapter;

public class FixListAdapter extends BaseListAdapter<OrderModel, FixListAdapter.ViewHolder> {
    /**
     * Held so that Glide ties each image load to this fragment.
     */
    private Fragment fragment;
    /**
     * Used in bindItem to resolve the button text colors.
     */
    private Resources resources;

    public FixListAdapter(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.resources = fragment.getResources();
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.adapter_running_fix_list_item, parent, false);
    }

    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public void bindItem(View itemView, ViewHolder viewHolder, int position, int viewType) {
        OrderModel data = getItem(position);
        viewHolder.sellerName.setText(data.getStore_name());
        viewHolder.sellerAddress.setText(data.getStore_address());
        viewHolder.sellerContent.setText(data.getText());
        viewHolder.sellerItemView.setItems(data.getProject_data());

        // The row always hides this view in this adapter.
        viewHolder.sellerView.setVisibility(View.GONE);
        Glide.with(fragment).load(data.getStore_head_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.color_placeholder_drawable)
                .into(viewHolder.sellerPhoto);
        // The icon is shown at the right of the name only when data.isCoop() is true; 0 clears it
        // from a recycled row.
        viewHolder.sellerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isCoop() ? R.drawable.ic_coop : 0, 0);
        // Cleared first so a recycled row never keeps an old amount or button; they are shown only
        // when the order has them.
        viewHolder.sellerPrice.setText(null);
        viewHolder.sellerButton.setVisibility(View.INVISIBLE);
        if (data.isShow()) {
            // With word "Total" and number "120" this gives "Total：120", and NumberUtils.highlight
            // then marks the "120" part.
            String number = String.format("%s：%s", data.getWord(), data.getNumber());
            viewHolder.sellerPrice.setText(NumberUtils.highlight(number, data.getNumber()));
            String style;
            OrderButton button = data.getButton();
            if (button != null) {
                // The order is stored in the tag so ViewHolder.onClick can post it without knowing
                // the row position.
                viewHolder.sellerButton.setTag(data);
                viewHolder.sellerButton.setText(button.getText());
                viewHolder.sellerButton.setVisibility(View.VISIBLE);
                style = button.getStyle();
                // Styles other than these two (or none) keep whatever colors the row had before.
                switch (style == null ? "" : style) {
                    case "white_red":
                        viewHolder.sellerButton.setTextColor(resources.getColor(R.color.color_red));
                        viewHolder.sellerButton.setBackgroundResource(R.drawable.bg_button_red_ok);
                        break;
                    case "white_green":
                        viewHolder.sellerButton.setTextColor(resources.getColor(R.color.color_green));
                        viewHolder.sellerButton.setBackgroundResource(R.drawable.bg_button_green_ok);
                        break;
                }
            }
        }
    }

    static class ViewHolder {
        @Bind(R.id.id_seller_photo)
        ImageView sellerPhoto;
        @Bind(R.id.id_seller_name)
        TextView sellerName;
        @Bind(R.id.id_seller_address)
        TextView sellerAddress;
        @Bind(R.id.id_seller_content)
        TextView sellerContent;
        @Bind(R.id.id_seller_itemview)
        UIItemView sellerItemView;
        @Bind(R.id.id_seller_price)
        TextView sellerPrice;
        @Bind(R.id.id_seller_button)
        TextView sellerButton;
        @Bind(R.id.id_seller_view)
        View sellerView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.id_seller_button)
        public void onClick(View view) {
            // Reads back the OrderModel that bindItem put in the tag; the button is visible only
            // after bindItem has set that tag for the current order.
            OrderModel data = (OrderModel) view.getTag();
            de.greenrobot.event.EventBus.getDefault().post(data);
        }
    }
}
