package me.pelsatix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every package broadcast intent as is; it does not filter by action.
 */
public class DRPackageBraodcastReceiver extends BroadcastReceiver {

    private PackageListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) { listener.onPackageChanged(intent); }
    }

    /**
     * Hands in the listener that onReceive reports to; null drops later broadcasts again.
     */
    public void setPackageListener(PackageListener listener) {
        this.listener = listener;
    }
}
