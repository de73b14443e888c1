/*
 * The user is read once in onCreate, so a change to the current user later is not shown until the
 * screen is opened again.
 */
package com.pelmebex.repair.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.model.User;

/**
 * Shows the nickname and avatar of the user held by app.
 */
public class UserDetailActivity extends BaseActivity {

    @Bind(R.id.iv_user_avatar) ImageView mAvatarImageView;
    @Bind(R.id.tv_user_sign) TextView mNickNameTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);

        showUser(app.getCurrentUser());
    }

    private void showUser(User user) {
        // With no current user, both views keep their layout defaults.
        if (user != null) {
            mNickNameTextView.setText(user.getNick_name());
            // Glide ties the load to this activity's lifecycle, shows the placeholder until the
            // image arrives, and caches both the original and the resized image on disk for later
            // visits.
            Glide.with(this)
                    .load(user.getFace_img())
                    .placeholder(R.drawable.ic_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mAvatarImageView);
        }
    }
}
