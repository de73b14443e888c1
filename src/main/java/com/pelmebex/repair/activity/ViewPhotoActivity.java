package com.pelmebex.repair.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.f_2;
import com.pelmebex.repair.R;
import com.pelmebex.repair.base.BaseActivity;

/**
 * Shows one image whose address comes in the "photoUri" extra. PhotoLoadTarget receives the load.
 */
public class ViewPhotoActivity extends BaseActivity {
    @Bind(R.id.id_item_image) ImageView mImageView;
    @Bind(R.id.id_item_loading) View mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewphoto);
        ButterKnife.bind(this);

        // A missing or empty extra calls finish().
        String imageUri = getIntent().getStringExtra("photoUri");
        if (TextUtils.isEmpty(imageUri)) {
            finish();
        }

        f_2
            .a(this)
            .a(imageUri)
            .a(com.bumptech.glide.load.b.e.ALL)
            .a(0.2f)
            .a(new PhotoLoadTarget(this));
    }
}
