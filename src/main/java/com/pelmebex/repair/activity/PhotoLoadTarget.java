package com.pelmebex.repair.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Glide target of ViewPhotoActivity: shows the loaded image in its image view and hides its
 * loading view once the image is ready, or once loading has failed.
 */
public class PhotoLoadTarget extends GlideDrawableImageViewTarget {

    private final ViewPhotoActivity activity;

    public PhotoLoadTarget(ViewPhotoActivity activity) {
        super(activity.mImageView);
        this.activity = activity;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        activity.mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(resource, animation);
        activity.mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        activity.mProgressView.setVisibility(View.GONE);
    }
}
