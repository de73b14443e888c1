package me.pelsatix.android.receiver;

/**
 * Told by DRLoggedInOutBroadcastReceiver of the LOGGED_IN and LOGGED_OUT broadcasts.
 */
public interface LoggedInOutListener {

    void onLoggedIn();

    void onLoggedOut();
}
