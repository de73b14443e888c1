package com.pelmebex.repair.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Receives a finished third-party sign-in.
 */
public interface SocialLoginListener {

    /**
     * @param platform        the platform signed in on
     * @param openId          the user's id on that platform
     * @param platformResults the user's profile, under the platform's own keys
     */
    void onAuthComplete(SHARE_MEDIA platform, String openId, Map<String, Object> platformResults);
}
