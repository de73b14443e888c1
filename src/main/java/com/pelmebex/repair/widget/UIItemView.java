/*
 * Lays out up to four order items side by side, each an inflated cell that shows a Glide-loaded
 * image and the item's count. setupView fixes horizontal orientation and a weight sum of 4.
 * setItems either rebuilds the cells or hides the view when there is nothing to show. Each image
 * is tagged with its URL and gets an ItemImageClickListener built from this view.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.model.OrderBean;

import java.util.List;

public class UIItemView extends LinearLayout {
    private Context context;

    public UIItemView(Context context) {
        this(context, null);
    }

    public UIItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }

    private View createItemView(OrderBean item) {
        // Inflated against this view for its layout params but not attached; setItems adds it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.widget_item_view_list, this, false);
        ImageView itemImageView = (ImageView) itemView.findViewById(R.id.id_imageView);
        TextView itemCountView = (TextView) itemView.findViewById(R.id.id_image_count);

        itemImageView.setOnClickListener(new ItemImageClickListener(this));

        // 显示图片数量
        itemCountView.setText("" + item.getNum());

        loadImage(itemImageView, item.getImgurl());

        return itemView;
    }

    private void loadImage(ImageView imageView, String url) {
        imageView.setTag(url);
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder)
                .into(imageView);
    }

    public void setItems(List<OrderBean> items) {
        // Null or empty input only hides the view; old cells stay until the next non-empty call
        // removes them.
        if (items == null || items.size() == 0) {
            setVisibility(GONE);
        } else {
            removeAllViews();
            setVisibility(VISIBLE);

            // 只显示最多4张
            for (int i=0; i<items.size() && i<= 3; i++) {
                addView(createItemView(items.get(i)));
            }
        }
    }

    public void setupView(Context context) {
        this.context = context;

        // 一共是4部分
        setWeightSum(4.0f);

        // 水平方向
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
