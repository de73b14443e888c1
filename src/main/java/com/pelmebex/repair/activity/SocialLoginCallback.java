package com.pelmebex.repair.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.app.RepairContext;
import com.pelmebex.repair.callback.ResultListener;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.User;
import com.pelmebex.repair.util.Navigator;

import me.pelsatix.android.log.Logger;
import me.pelsatix.android.util.ToastUtils;

import retrofit2.Response;

/**
 * Receives the reply of a third-party login: the returned user is stored and the home opens in
 * place of the login screen; a refused login shows the server's message.
 */
public class SocialLoginCallback implements ResultListener<String> {

    private static final String TAG = SocialLoginCallback.class.getSimpleName();

    private final Activity activity;

    public SocialLoginCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            User user = JSON.parseObject(result.getData(), User.class);
            RepairContext.getInstance().setUser(user);

            Navigator.startMain(activity);
            activity.finish();
        } else {
            ToastUtils.show(activity, result.getMsg());
        }
    }

    /**
     * Network failures are only logged, as for the phone login.
     */
    @Override
    public void onFailure(String tag, Throwable throwable) {
        Logger.d(TAG, "social login failed: " + throwable);
    }
}
