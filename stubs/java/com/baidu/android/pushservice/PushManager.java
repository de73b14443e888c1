/*
 * Stand-in for the Baidu push SDK's entry (com.baidu.android.pushservice.PushManager), which no registry
 * serves. startWork binds at once, without a push service: it makes the app id, user id and channel id
 * from the api key and the app's package (the same app always gets the same ids) and tells the app's
 * PushMessageReceiver through a broadcast (see PushMessageReceiver for the extras).
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

/**
 * Starts the push service for the app.
 */
public class PushManager {

    private PushManager() {
    }

    /**
     * Binds the app to the push service; the answer arrives in the receiver's onBind.
     *
     * @param loginType 0, the api-key login (the only one there is here)
     * @param apiKey    the app's push api key
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        String packageName = context.getPackageName();
        Intent intent = newIntent(context, "bind");
        intent.putExtra("error_code", 0);
        intent.putExtra("app_id", digits("app:" + apiKey, 7));
        intent.putExtra("user_id", digits("user:" + apiKey + ":" + packageName, 19));
        intent.putExtra("channel_id", digits("channel:" + apiKey + ":" + packageName, 19));
        intent.putExtra("request_id", String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(intent);
    }

    /**
     * Not in the real SDK: sends the app the click on a notification carrying customContent (JSON),
     * as the push service does when the user taps one.
     */
    public static void sendNotificationClick(Context context, String title, String description,
                                             String customContent) {
        Intent intent = newIntent(context, "notification_clicked");
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("custom_content", customContent);
        context.sendBroadcast(intent);
    }

    private static Intent newIntent(Context context, String method) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, method);
        return intent;
    }

    /**
     * A number of the given length that depends only on the text.
     */
    private static String digits(String text, int length) {
        UUID uuid = UUID.nameUUIDFromBytes(text.getBytes(Charset.forName("UTF-8")));
        String value = String.format(Locale.US, "%019d%019d", uuid.getMostSignificantBits() & Long.MAX_VALUE,
                uuid.getLeastSignificantBits() & Long.MAX_VALUE);
        return "1" + value.substring(0, length - 1);
    }
}
