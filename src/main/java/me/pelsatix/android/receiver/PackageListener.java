package me.pelsatix.android.receiver;

import android.content.Intent;

/**
 * Told of every package broadcast DRPackageBraodcastReceiver receives, whatever its action.
 */
public interface PackageListener {

    void onPackageChanged(Intent intent);
}
