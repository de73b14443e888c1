/*
 * Holds process-wide application state: a static reference to itself, the signed-in user, and
 * global data that is created when first needed. onCreate publishes the instance and then runs
 * init, which reloads the saved user from CityStorage, registers the sharing accounts and installs
 * a crash handler. getInstance returns null until onCreate has run. setUser and logout keep the
 * in-memory user and the stored copy in step.
 */
package com.pelmebex.repair.app;

import android.app.Application;

import com.pelmebex.repair.model.GlobalData;
import com.pelmebex.repair.model.User;
import com.pelmebex.repair.util.CityStorage;
import com.umeng.sharesdk.UMSocialHelper;
import com.umeng.sharesdk.UMSocialModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.pelsatix.android.log.Logger;

public class RepairContext extends Application {

    /**
     * Returned by getInstance; assigned in onCreate, so it is null before the application is
     * created.
     */
    private static RepairContext instance;

    private User user;
    private GlobalData globalData;

    public static RepairContext getInstance() {
        return instance;
    }

    private void init() {
        // load saved user
        user = CityStorage.getUser(this);

        // register third account id
        configureShareAccounts();

        // global exception capture
        setCrashHandler();
    }

    /**
     * 配置平台的appId和appSecret
     */
    private void configureShareAccounts() {
        UMSocialHelper socialHelper = UMSocialHelper.getInstance();
        socialHelper.addMediaAccount(SHARE_MEDIA.QQ, new UMSocialModel("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));
        socialHelper.addMediaAccount(SHARE_MEDIA.WEIXIN, new UMSocialModel("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET"));
        socialHelper.addMediaAccount(SHARE_MEDIA.SINA, new UMSocialModel("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET"));
    }

    /**
     * 设置全局异常捕获器
     */
    private void setCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }


    public User getCurrentUser() {
        return user;
    }

    public void setGlobalData(GlobalData globalData) {
        this.globalData = globalData;
    }

    /**
     * Writes through to CityStorage, so init can read this user back after a restart.
     */
    public void setUser(User user) {
        this.user = user;
        // 存储 User
        CityStorage.saveUser(this, user);
    }

    /**
     * A user object without an auth value counts as logged out.
     */
    public boolean isLoggedIn() {
        return this.user != null && this.user.getAuth() != null;
    }

    public void logout() {
        this.user = null;
        CityStorage.clearUser(this);
    }

    /**
     * Creates an empty GlobalData when none was set, so this getter never returns null, even after
     * setGlobalData(null).
     */
    public GlobalData getGlobalData() {
        if (globalData == null) {
            globalData = new GlobalData();
        }
        return globalData;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before init so that code running during init can already reach getInstance.
        instance = this;
        // init something
        init();

        Logger.setDebug(false);
    }
}
