/*
 * Stand-in for the Umeng social SDK's sign-in entry (com.umeng.sharesdk.UMSocialHelper), which no
 * registry serves. It keeps the platform accounts the app configures and completes a sign-in by
 * itself: the open id and the profile come from the platform and its configured account, so the same
 * account always signs in as the same person. No platform app or network is involved.
 */
package com.umeng.sharesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the platform accounts and signs in on a platform.
 */
public class UMSocialHelper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static UMSocialHelper instance;

    private final Map<SHARE_MEDIA, UMSocialModel> accounts = new EnumMap<>(SHARE_MEDIA.class);

    /**
     * The answer of a sign-in, delivered on the main thread.
     */
    public interface AuthListener {

        /**
         * @param platform the platform signed in on
         * @param openId   the user's id on that platform (Sina: the uid)
         * @param info     the user's profile, under the platform's own keys
         */
        void onComplete(SHARE_MEDIA platform, String openId, Map<String, Object> info);
    }

    private UMSocialHelper() {
    }

    public static synchronized UMSocialHelper getInstance() {
        if (instance == null) {
            instance = new UMSocialHelper();
        }
        return instance;
    }

    /**
     * Sets the account used for one platform; a later call replaces it.
     */
    public void addMediaAccount(SHARE_MEDIA platform, UMSocialModel account) {
        accounts.put(platform, account);
    }

    /**
     * @return the account set for the platform, or null when none was added
     */
    public UMSocialModel getMediaAccount(SHARE_MEDIA platform) {
        return accounts.get(platform);
    }

    /**
     * The real SDK reads its authorization screen's result here. The stand-in opens no such screen,
     * so there is nothing to read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Signs in on a platform whose account was added. The answer is posted to the main looper, like
     * the real SDK's callback: onComplete with the open id and profile.
     */
    public void login(final Activity activity, final SHARE_MEDIA platform, final AuthListener listener) {
        final UMSocialModel account = accounts.get(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String openId = openId(platform, account);
                listener.onComplete(platform, openId, profile(platform, account, openId));
            }
        });
    }

    /**
     * QQ and WeChat open ids are 32 upper-case hex digits, a Sina uid is a number; each is made from
     * the platform and the account's app id.
     */
    private static String openId(SHARE_MEDIA platform, UMSocialModel account) {
        String hex = hash(platform.name() + ":" + account.getAppId());
        if (platform == SHARE_MEDIA.SINA) {
            return String.valueOf(1000000000L + Long.parseLong(hex.substring(0, 12), 16) % 9000000000L);
        }
        return hex.toUpperCase();
    }

    /**
     * The profile under the keys each platform uses.
     */
    private static Map<String, Object> profile(SHARE_MEDIA platform, UMSocialModel account, String openId) {
        Map<String, Object> info = new HashMap<>();
        String shortId = openId.substring(openId.length() - 4);
        switch (platform) {
            case QQ:
                info.put("openid", openId);
                info.put("screen_name", "QQ用户" + shortId);
                // No avatar: the platforms' image hosts are not reached from here.
                info.put("profile_image_url", "");
                break;
            case WEIXIN:
                info.put("openid", openId);
                info.put("nickname", "微信用户" + shortId);
                info.put("headimgurl", "");
                break;
            case SINA:
                info.put("uid", openId);
                info.put("access_token", "2.00" + hash(account.getAppId() + ":" + account.getAppKey() + ":" + openId));
                break;
        }
        return info;
    }

    /**
     * 32 hex digits that depend only on the text.
     */
    private static String hash(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(UTF_8)).toString().replace("-", "");
    }
}
