package com.pelmebex.repair.activity;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Glide target for the avatar in the home menu's user item: the placeholder shows while loading,
 * then the loaded avatar. Nothing is set once the activity is finishing.
 */
public class AvatarLoadListener extends GlideDrawableImageViewTarget {

    private final Activity activity;

    public AvatarLoadListener(Activity activity, ImageView avatarView) {
        super(avatarView);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        if (activity.isFinishing()) return;
        super.onResourceReady(resource, animation);
    }
}
