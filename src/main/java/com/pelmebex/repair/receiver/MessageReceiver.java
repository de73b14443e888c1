/*
 * Handles callbacks from the Baidu push service for this app. A successful bind sends the push
 * identifiers to the backend, but only while a user is logged in; the login state and auth token
 * come from the RepairContext singleton, and the API client comes from ServiceLocator. A clicked
 * notification whose custom JSON carries an order_id opens MainActivity with that id. Every other
 * callback only writes its arguments to the debug log.
 */
package com.pelmebex.repair.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.api.ApiService;
import com.pelmebex.repair.app.RepairContext;
import com.pelmebex.repair.app.ServiceLocator;
import com.pelmebex.repair.model.RequestParams;

import java.util.List;

import me.pelsatix.android.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends PushMessageReceiver {

    public static final String TAG = MessageReceiver.class.getSimpleName();

    /**
     * Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is needed: Android refuses to
     * start an activity from a non-activity context without it.
     */
    private void startMainActivity(final Context context, final Bundle bundle) {
        final Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.getApplicationContext().startActivity(intent);
    }

    /**
     * Does nothing when no user is logged in, so that binding is never reported. The current
     * user's auth token is sent with the app id, push user id and channel id, and lng and lat are
     * sent as the fixed string "0".
     */
    private void uploadChannelInfo(String appId, String userId, String channelId) {
        final RepairContext repairContext = RepairContext.getInstance();
        if (repairContext.isLoggedIn()) {
            final RequestParams params = new RequestParams();
            params.addParam("auth", repairContext.getCurrentUser().getAuth());
            params.addParam("appid", appId);
            params.addParam("baidu_id", userId);
            params.addParam("channel_id", channelId);
            params.addParam("lng", "0");
            params.addParam("lat", "0");

            // The result of the registration call goes to RegisterCallback, which is built with
            // this receiver rather than handled here.
            ServiceLocator.getInstance()
                    .create(ApiService.class)
                    .registerPushChannel(params.query())
                    .enqueue(new RegisterCallback(this));
        }
    }

    /**
     * Logs every bind result, but only an errorCode of 0 leads to the channel upload; any other
     * code is logged and dropped.
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        final StringBuilder sb = new StringBuilder();
        sb.append("" + errorCode);
        sb.append(" appid=" + appid);
        sb.append(" userId=" + userId);
        sb.append(" channelId=" + channelId);
        sb.append(" requestId=" + requestId);

        Logger.d(TAG, sb.toString());

        if (errorCode == 0) {
            Logger.d(TAG, "");
            uploadChannelInfo(appid, userId, channelId);
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        final StringBuilder sb = new StringBuilder();
        sb.append("" + errorCode);
        sb.append(" sucessTags=" + sucessTags);
        sb.append(" failTags=" + failTags);
        sb.append(" requestId=" + requestId);

        Logger.d(TAG, sb.toString());
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        final StringBuilder sb = new StringBuilder();
        sb.append("" + errorCode);
        sb.append(" tags=" + tags);

        Logger.d(TAG, sb.toString());
    }

    /**
     * Pass-through messages are only logged; nothing in the app reacts to them here.
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        final StringBuilder sb = new StringBuilder();
        sb.append("" + message);
        sb.append("\" customContentString=" + customContentString);

        Logger.d(TAG, sb.toString());
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        final StringBuilder sb = new StringBuilder();
        sb.append("" + title);
        sb.append("\" description=\"" + description);
        sb.append("\" customContent=" + customContentString);

        Logger.d(TAG, sb.toString());
    }

    /**
     * Only the custom content string is used to navigate. For example, {"order_id": 42} opens
     * MainActivity with orderId 42. A null or empty string skips parsing, and malformed JSON is
     * caught and printed without starting anything.
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        final StringBuilder sb = new StringBuilder();
        sb.append("" + title);
        sb.append("\" description=\"" + description);
        sb.append("\" customContent=" + customContentString);

        Logger.d(TAG, sb.toString());

        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                // isNull is true both for a missing key and for a JSON null, so either one leaves
                // the activity unopened.
                if (!customJson.isNull("order_id")) {
                    // optInt turns a numeric string such as "42" into 42, but yields 0 for a value
                    // that cannot be read as a number.
                    final int orderId = customJson.optInt("order_id");

                    final Bundle bundle = new Bundle();
                    // Stored under "orderId", not the JSON key "order_id", so whatever reads the
                    // extra must use this name.
                    bundle.putInt("orderId", orderId);

                    startMainActivity(context, bundle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        final StringBuilder sb = new StringBuilder();
        sb.append("" + errorCode);
        sb.append(" sucessTags=" + sucessTags);
        sb.append(" failTags=" + failTags);
        sb.append(" requestId=" + requestId);

        Logger.d(TAG, sb.toString());
    }

    /**
     * Unbinding is only logged; the backend is not told that the channel went away, even on
     * success.
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        final StringBuilder sb = new StringBuilder();
        sb.append("" + errorCode);
        sb.append(" requestId = " + requestId);

        Logger.d(TAG, sb.toString());

        if (errorCode == 0) {
            Logger.d(TAG, "");
        }
    }
}
