/*
 * Stand-in for the Umeng social SDK's platform enum (com.umeng.socialize.bean.SHARE_MEDIA), which no
 * registry serves. Only the platforms the app signs in with.
 */
package com.umeng.socialize.bean;

/**
 * The social platforms the app offers for sign-in.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
