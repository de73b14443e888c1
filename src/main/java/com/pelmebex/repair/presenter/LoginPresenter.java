package com.pelmebex.repair.presenter;

import android.app.Activity;

import com.pelmebex.repair.callback.SocialLoginListener;
import com.pelmebex.repair.callback.SocialLoginView;
import com.umeng.sharesdk.UMSocialHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Runs a QQ, Sina or WeChat sign-in through UMSocialHelper: the view shows loading until the platform
 * answers, and a completed sign-in goes to the listener.
 */
public class LoginPresenter {

    private final Activity activity;

    private SocialLoginListener loginListener;
    private SocialLoginView loginView;

    /**
     * The answer hides the loading and goes to the listener.
     */
    private final UMSocialHelper.AuthListener authListener = new UMSocialHelper.AuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, String openId, Map<String, Object> info) {
            loginView.hideLoading();
            loginListener.onAuthComplete(platform, openId, info);
        }
    };

    public LoginPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setLoginListener(SocialLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLoginView(SocialLoginView loginView) {
        this.loginView = loginView;
    }

    public void loginQq() {
        login(SHARE_MEDIA.QQ);
    }

    public void loginSina() {
        login(SHARE_MEDIA.SINA);
    }

    public void loginWechat() {
        login(SHARE_MEDIA.WEIXIN);
    }

    private void login(SHARE_MEDIA platform) {
        loginView.showLoading();
        UMSocialHelper.getInstance().login(activity, platform, authListener);
    }
}
