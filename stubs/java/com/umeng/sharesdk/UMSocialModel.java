/*
 * Stand-in for the Umeng social SDK's platform account (com.umeng.sharesdk.UMSocialModel), which no
 * registry serves: the app id and the app key or secret configured for one platform.
 */
package com.umeng.sharesdk;

/**
 * The account the app holds on one social platform.
 */
public class UMSocialModel {

    private final String appId;
    private final String appKey;

    /**
     * @param appId  the platform's app id (Sina: the app key)
     * @param appKey the platform's app key or app secret
     */
    public UMSocialModel(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The key or secret; only the sign-in inside this package reads it.
     */
    String getAppKey() {
        return appKey;
    }
}
