package me.pelsatix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes every received intent to the listener unchanged; with no listener set, broadcasts are
 * dropped.
 */
public class DRBatteryBroadcastReceiver extends BroadcastReceiver {

    private BatteryStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onBatteryChanged(intent);
        }
    }

    /**
     * Hands in the listener that onReceive reports to; null drops later broadcasts again.
     */
    public void setBatteryStateListener(BatteryStateListener listener) {
        this.listener = listener;
    }
}
