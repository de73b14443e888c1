package me.pelsatix.android.receiver;

import android.content.Intent;

/**
 * Told of the boot intent DRBootBroadcastReceiver receives.
 */
public interface BootListener {

    void onBoot(Intent intent);
}
