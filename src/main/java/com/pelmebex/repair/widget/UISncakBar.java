/*
 * A notice banner. setSnackBarText shows a notice's text and keeps its jump target in the view
 * tag. A click anywhere on the banner passes that tag to Navigator.jump, and the close view hides
 * the banner.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.R;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.model.IndexNotice;
import com.pelmebex.repair.model.JumpModel;

/**
 * 统一的底部提示文字
 */
public class UISncakBar extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.id_snckbar_text) TextView textView;

    public UISncakBar(Context context) {
        this(context,null);
    }

    public UISncakBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UISncakBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        // The banner is its own click listener, while the close view gets a separate handler
        // through the binder.
        setOnClickListener(this);
        setBackgroundResource(R.drawable.bg_sncakbar_shape);
        inflate(context,R.layout.widget_snackbar_view,this);
        // Binding runs after inflate so the child views exist when they are looked up.
        ButterKnife.bind(this);
    }

    public void setSnackBarText(IndexNotice indexNotice) {
        // The tag carries the jump target to onClick, and a click before this is called passes
        // null to Navigator.jump.
        setTag(indexNotice.getJump());
        textView.setText(indexNotice.getText());
    }

    @OnClick(R.id.id_snckbar_close)
    public void onSnackbarExit(){
        // GONE also frees the banner's space; nothing in this class makes it visible again.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        Navigator.jump(getContext(), (JumpModel) getTag());
    }
}
