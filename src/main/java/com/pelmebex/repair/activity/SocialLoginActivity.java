/*
 * Base for screens that log in with a third-party social account. onCreate makes a LoginPresenter
 * that reports to this activity as both its login view and its listener. onPostCreate hands that
 * presenter to the R.id.social_view widget when the subclass layout has one. Dialog id 1000 is a
 * cancellable progress dialog that showLoading and hideLoading open and close. After the UMeng
 * helper finishes authorization, onAuthComplete packs the platform identity into JSON and posts it
 * as auth_data to the social login API, and the reply goes to SocialLoginCallback.
 */
package com.pelmebex.repair.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.R;
import com.pelmebex.repair.callback.SocialLoginListener;
import com.pelmebex.repair.callback.SocialLoginView;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.presenter.LoginPresenter;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.widget.UILoginView;
import com.umeng.sharesdk.UMSocialHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public abstract class SocialLoginActivity extends BaseActivity
    implements SocialLoginView, SocialLoginListener {
    
    protected UILoginView loginView;
    
    private LoginPresenter presenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this);
        presenter.setLoginListener(this);
        presenter.setLoginView(this);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after the subclass's onCreate has set its content view, so the widget
        // can be found here; a layout without it gets no presenter.
        super.onPostCreate(savedInstanceState);
        loginView = (UILoginView) findViewById(R.id.social_view);
        if (loginView != null) {
            loginView.setPresenter(presenter);
        }
    }

    @Override
    public void showLoading() {
        // The managed dialog API builds the dialog through onCreateDialog(1000) on first use and
        // reuses it afterwards.
        showDialog(1000);
    }

    @Override
    public void hideLoading() {
        // dismissDialog throws if dialog 1000 was never shown, so hideLoading must come after a
        // showLoading.
        dismissDialog(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the shared UMSocialHelper, which the third-party
        // authorization flow reports back through.
        UMSocialHelper helper = UMSocialHelper.getInstance();
        helper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == 1000) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.str_login_loading_text));
            // Back and touches outside both close the dialog, so the user can leave a slow login.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            dialog = progressDialog;
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public void onAuthComplete(SHARE_MEDIA platform, String openId, Map<String, Object> platformResults) {
        JSONObject params = new JSONObject();
        UMSocialHelper helper = UMSocialHelper.getInstance();
        // Each platform sends a different key set: QQ and WEIXIN send open_id with nickname and
        // avatar read under their own result keys, while SINA sends user_id, the SINA account's
        // app id as source, and the access token.
        if (platform == SHARE_MEDIA.QQ) {
            params.put("user_from", "qq");
            params.put("open_id", openId);
            // Map.get returns null for a missing key, so toString throws if the platform result
            // lacks it.
            params.put("nick_name", platformResults.get("screen_name").toString());
            params.put("user_face", platformResults.get("profile_image_url").toString());
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            params.put("user_from", "weixin");
            params.put("open_id", openId);
            params.put("nick_name", platformResults.get("nickname").toString());
            params.put("user_face", platformResults.get("headimgurl").toString());
        } else if (platform == SHARE_MEDIA.SINA) {
            params.put("user_from", "weibo");
            params.put("user_id", openId);
            params.put("source", helper.getMediaAccount(SHARE_MEDIA.SINA).getAppId());
            params.put("token", platformResults.get("access_token").toString());
        }
        // Any other platform leaves params empty and posts an empty JSON object.
        loginWithAuthData(params.toString());
    }

    private void loginWithAuthData(String authData) {
        RequestParams params = new RequestParams();
        params.addField("auth_data", authData);
        // The reply goes to a SocialLoginCallback for this activity instead of onResponse, so the
        // tag is left empty.
        apiService.socialLogin(params.fields(), params.query())
                .enqueue(new TaskCallback("", new SocialLoginCallback(this)));
    }

}
