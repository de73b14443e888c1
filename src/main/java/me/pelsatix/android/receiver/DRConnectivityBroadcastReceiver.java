/*
 * Turns connectivity broadcasts into connect and disconnect callbacks. It reports only changes of
 * state, so repeated broadcasts of the same state send nothing.
 */
package me.pelsatix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class DRConnectivityBroadcastReceiver extends BroadcastReceiver {

    /**
     * Starts false, so the first broadcast without the no-connectivity flag reports onConnected.
     */
    private boolean connected;
    private ConnectivityListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing EXTRA_NO_CONNECTIVITY reads as false, so such an intent counts as connected.
        if (connected && intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            connected = false;
            if (listener != null) {
                listener.onDisconnected();
            }
        } else if (!connected && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            connected = true;
            if (listener != null) {
                listener.onConnected();
            }
        }
    }

    /**
     * Hands in the listener that onReceive reports to; null drops later broadcasts again.
     */
    public void setConnectivityListener(ConnectivityListener listener) {
        this.listener = listener;
    }
}
