/*
 * Binds the four views of a comment row by id through ButterKnife; RepairCommentAdapter uses the
 * EditText's tag to hold its current text watcher.
 */
package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.R;

class RepairCommentAdapterViewHolder {
    @Bind(R.id.id_comment_image) ImageView mCommentImageView;
    @Bind(R.id.id_comment_name) TextView mCommentNameTextView;
    @Bind(R.id.id_comment_count) TextView mCommentCountTextView;
    @Bind(R.id.id_comment_content) EditText mCommentContentEditText;

    public RepairCommentAdapterViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
