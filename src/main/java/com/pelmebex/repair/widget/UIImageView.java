/*
 * Shows a horizontal row of images loaded from URL strings with Glide. setImageList clears the row
 * and then adds one ImageView per URL, up to a cap. Each ImageView is tagged with its URL and gets
 * an ImageClickListener built from this view. setImageUrls is a varargs shortcut to setImageList.
 * The context stored by setupView is used both for inflation and for Glide loading.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;

import java.util.Arrays;
import java.util.List;

public class UIImageView extends LinearLayout {
    private Context context;

    public UIImageView(Context context) {
        this(context, null);
    }

    public UIImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView(context);
    }

    private View createImageView(String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(
                R.layout.widget_detail_item_image_view, this, false);
        imageView.setOnClickListener(new ImageClickListener(this));

        loadImage(imageView, url);
        return imageView;
    }

    private void loadImage(ImageView imageView, String url) {
        imageView.setTag(url);
        // thumbnail(0.2f) first loads a fifth-size version; the placeholder shows until either
        // version arrives.
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.2f)
                .into(imageView);
    }

    public void setImageList(List<String> items) {
        // Clearing happens before the empty check, so empty input leaves the row empty but still
        // visible.
        removeAllViews();
        if (items != null && items.size() > 0) {
            // The i <= 3 bound caps the row at four images; with six URLs, only indices 0 to 3 are
            // added.
            for (int i=0; i<items.size() && i<= 3; i++) {
                addView(createImageView(items.get(i)));
            }
        }
    }

    public void setImageUrls(String... url) {
        // Calling with no arguments gives an empty list, which just clears the row.
        setImageList(Arrays.asList(url));
    }

    public void setupView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
