/*
 * Checks that each broadcast receiver passes what it receives on to the listener set on it, with
 * Calls recording each listener call as a string. send registers a receiver for one action,
 * broadcasts on the test application, runs the main looper so delivery happens, then unregisters.
 */
package me.pelsatix.android.receiver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import me.pelsatix.android.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachReceiverPassesWhatItGetsToItsListener() {
        Calls calls = new Calls();
        DRBatteryBroadcastReceiver battery = new DRBatteryBroadcastReceiver();
        battery.setBatteryStateListener(calls.as(BatteryStateListener.class));
        DRBootBroadcastReceiver boot = new DRBootBroadcastReceiver();
        boot.setBootListener(calls.as(BootListener.class));
        DRPackageBraodcastReceiver packages = new DRPackageBraodcastReceiver();
        packages.setPackageListener(calls.as(PackageListener.class));
        DRLoggedInOutBroadcastReceiver session = new DRLoggedInOutBroadcastReceiver();
        session.setLoggedInOutListener(calls.as(LoggedInOutListener.class));

        send(battery, new Intent(Intent.ACTION_BATTERY_CHANGED));
        send(boot, new Intent(Intent.ACTION_BOOT_COMPLETED));
        send(packages, new Intent(Intent.ACTION_PACKAGE_REMOVED));
        send(session, new Intent("android.intent.action.LOGGED_IN"));
        send(session, new Intent("android.intent.action.LOGGED_OUT"));

        // The battery, boot and package entries carry the intent's action after the method name;
        // login and logout are recorded by name alone.
        assertEquals(asList("onBatteryChanged:" + Intent.ACTION_BATTERY_CHANGED, "onBoot:" + Intent.ACTION_BOOT_COMPLETED,
                "onPackageChanged:" + Intent.ACTION_PACKAGE_REMOVED, "onLoggedIn", "onLoggedOut"), calls.seen);
    }

    @Test
    public void connectivityReportsOnlyChanges() {
        Calls calls = new Calls();
        DRConnectivityBroadcastReceiver receiver = new DRConnectivityBroadcastReceiver();
        receiver.setConnectivityListener(calls.as(ConnectivityListener.class));

        // Trace: false gives onConnected, the repeated false gives nothing, true gives
        // onDisconnected, the repeated true gives nothing, and the final false gives onConnected,
        // for three calls.
        for (boolean down : new boolean[] {false, false, true, true, false}) {
            send(receiver, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                    .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, down));
        }

        assertEquals(asList("onConnected", "onDisconnected", "onConnected"), calls.seen);
    }

    /** Registers the receiver for the intent's action, broadcasts the intent and lets it be delivered. */
    private void send(BroadcastReceiver receiver, Intent intent) {
        // A filter for only this intent's action means each receiver sees only the broadcasts sent
        // to it.
        app.registerReceiver(receiver, new IntentFilter(intent.getAction()));
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs onReceive before the
        // receiver is unregistered.
        shadowOf(Looper.getMainLooper()).idle();
        app.unregisterReceiver(receiver);
    }
}
