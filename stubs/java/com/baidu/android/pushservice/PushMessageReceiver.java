/*
 * Stand-in for the Baidu push SDK's receiver base (com.baidu.android.pushservice.PushMessageReceiver),
 * which no registry serves. The real SDK talks to its push service and calls the receiver's methods;
 * here PushManager (or a test, or a user) sends a broadcast with the action
 * "com.baidu.android.pushservice.action.RECEIVE" to the app's own package, and onReceive turns it
 * into the matching call. The string extra "method" names the call:
 *   bind                  error_code (int), app_id, user_id, channel_id, request_id
 *   unbind                error_code (int), request_id
 *   set_tags, del_tags    error_code (int), success_tags, fail_tags (string array lists), request_id
 *   list_tags             error_code (int), tags (string array list), request_id
 *   message               message, custom_content
 *   notification_arrived  title, description, custom_content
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
        if (method == null) {
            return;
        }
        int errorCode = intent.getIntExtra("error_code", 0);
        String requestId = intent.getStringExtra("request_id");
        switch (method) {
            case "bind":
                onBind(context, errorCode, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                        intent.getStringExtra("channel_id"), requestId);
                break;
            case "unbind":
                onUnbind(context, errorCode, requestId);
                break;
            case "set_tags":
                onSetTags(context, errorCode, intent.getStringArrayListExtra("success_tags"),
                        intent.getStringArrayListExtra("fail_tags"), requestId);
                break;
            case "del_tags":
                onDelTags(context, errorCode, intent.getStringArrayListExtra("success_tags"),
                        intent.getStringArrayListExtra("fail_tags"), requestId);
                break;
            case "list_tags":
                onListTags(context, errorCode, intent.getStringArrayListExtra("tags"), requestId);
                break;
            case "message":
                onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
                break;
            case "notification_arrived":
                onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                        intent.getStringExtra("custom_content"));
                break;
            case "notification_clicked":
                onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                        intent.getStringExtra("custom_content"));
                break;
            default:
                break;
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
