/*
 * Shows one photo from the URI in the "photoUri" extra, loading it with Glide into a
 * PhotoLoadTarget built on this activity.
 */
package com.pelmebex.repair.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.base.BaseActivity;

public class ViewPhotoActivity extends BaseActivity {
    @Bind(R.id.id_item_image) ImageView mImageView;
    @Bind(R.id.id_item_loading) View mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewphoto);
        ButterKnife.bind(this);

        // A missing or empty extra calls finish() and loads nothing.
        String imageUri = getIntent().getStringExtra("photoUri");
        if (TextUtils.isEmpty(imageUri)) {
            finish();
            return;
        }

        // thumbnail(0.2f) loads a fifth-size version next to the full image so something appears
        // sooner; both can come from the disk cache.
        Glide
            .with(this)
            .load(imageUri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(0.2f)
            .into(new PhotoLoadTarget(this));
    }
}
