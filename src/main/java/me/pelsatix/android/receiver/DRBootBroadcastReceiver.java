package me.pelsatix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards the boot intent to the listener; nothing happens when no listener is set.
 */
public class DRBootBroadcastReceiver extends BroadcastReceiver {

    private BootListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onBoot(intent);
        }
    }

    /**
     * Hands in the listener that onReceive reports to; null drops later broadcasts again.
     */
    public void setBootListener(BootListener listener) {
        this.listener = listener;
    }
}
