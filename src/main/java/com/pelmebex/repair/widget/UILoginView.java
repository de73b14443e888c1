/*
 * Offers three social login choices by inflating their layout and forwarding each click to a
 * LoginPresenter. In the layout editor, initView skips inflation and listener setup, so the three
 * button fields stay null there. setPresenter must be called before any button is clicked, because
 * onClick calls the presenter without checking it.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.repair.R;
import com.pelmebex.repair.presenter.LoginPresenter;

public class UILoginView extends LinearLayout implements View.OnClickListener {
    private TextView qqButton, sinaButton, wechatButton;

    public UILoginView(Context context) {
        this(context, null);
    }

    public UILoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // isInEditMode is true only in layout preview tools, where inflating and wiring the
        // buttons is skipped.
        if (!isInEditMode()) {
            // 垂直布局
            setOrientation(LinearLayout.VERTICAL);

            // 将布局文件渲染到当前的布局中
            View.inflate(context, R.layout.widget_social_login_view, this);

            qqButton = (TextView) findViewById(R.id.tv_login_social_qq);
            sinaButton = (TextView) findViewById(R.id.tv_login_social_sina);
            wechatButton = (TextView) findViewById(R.id.tv_login_social_wechat);

            qqButton.setOnClickListener(this);
            sinaButton.setOnClickListener(this);
            wechatButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons are ignored.
        switch (v.getId()) {
            case R.id.tv_login_social_qq:
                presenter.loginQq();
                break;
            case R.id.tv_login_social_sina:
                presenter.loginSina();
                break;
            case R.id.tv_login_social_wechat:
                presenter.loginWechat();
                break;
        }
    }

    /**
     * Set only through setPresenter, so it stays null until that call.
     */
    private LoginPresenter presenter;

    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }
}
