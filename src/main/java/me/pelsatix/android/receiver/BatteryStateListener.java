package me.pelsatix.android.receiver;

import android.content.Intent;

/**
 * Told of every intent DRBatteryBroadcastReceiver receives.
 */
public interface BatteryStateListener {

    void onBatteryChanged(Intent intent);
}
