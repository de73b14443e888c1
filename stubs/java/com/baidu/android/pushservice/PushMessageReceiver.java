/*
 * Stand-in for the Baidu push SDK's receiver base (com.baidu.android.pushservice.PushMessageReceiver),
 * which no registry serves. The real SDK talks to its push service and calls the receiver's methods;
 * here PushManager (or a test, or a user) sends a broadcast with the action
 * "com.baidu.android.pushservice.action.RECEIVE" to the app's own package, and onReceive turns it
 * into the matching call. The string extra "method" names the call; only the two that are sent
 * are dispatched:
 *   bind                  error_code (int), app_id, user_id, channel_id, request_id
 *   notification_clicked  title, description, custom_content
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Receives the push service's answers and messages.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * The action of every broadcast the push service sends to the app.
     */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    static final String EXTRA_METHOD = "method";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        String method = intent.getStringExtra(EXTRA_METHOD);
        if ("bind".equals(method)) {
            onBind(context, intent.getIntExtra("error_code", 0), intent.getStringExtra("app_id"),
                    intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
                    intent.getStringExtra("request_id"));
        } else if ("notification_clicked".equals(method)) {
            onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                    intent.getStringExtra("custom_content"));
        }
    }

    /**
     * The answer of PushManager.startWork; error code 0 means bound.
     */
    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                                String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                                   String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                                   String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    /**
     * A pass-through message, not shown as a notification.
     */
    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
                                               String customContentString);

    /**
     * The user tapped a notification; customContentString is the JSON the sender attached.
     */
    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);
}
