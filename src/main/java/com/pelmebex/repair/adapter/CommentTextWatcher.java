package com.pelmebex.repair.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the comment typed in one row of RepairCommentAdapter in the adapter's commentTexts, under
 * the row's position.
 */
public class CommentTextWatcher implements TextWatcher {

    private final RepairCommentAdapter adapter;
    private final int position;

    public CommentTextWatcher(RepairCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.commentTexts.put(position, s.toString());
    }
}
