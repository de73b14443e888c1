package me.pelsatix.android.receiver;

/**
 * Told by DRConnectivityBroadcastReceiver when connectivity changes; repeats of the same state are
 * not reported.
 */
public interface ConnectivityListener {

    void onConnected();

    void onDisconnected();
}
