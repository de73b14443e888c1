/*
 * Maps the logged-in and logged-out broadcast actions to the matching listener callbacks.
 */
package me.pelsatix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DRLoggedInOutBroadcastReceiver extends BroadcastReceiver {

    private LoggedInOutListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are compared by exact string, and any other action is ignored. The listener is
        // checked on each branch, so with none set nothing happens.
        if ("android.intent.action.LOGGED_IN".equals(intent.getAction())) {
            if (listener != null) { listener.onLoggedIn(); }
        } else if ("android.intent.action.LOGGED_OUT".equals(intent.getAction())) {
            if (listener != null) { listener.onLoggedOut(); }
        }
    }

    /**
     * Hands in the listener that onReceive reports to; null drops later broadcasts again.
     */
    public void setLoggedInOutListener(LoggedInOutListener listener) {
        this.listener = listener;
    }
}
