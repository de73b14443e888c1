package me.pelsatix.android.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each lifecycle call of a DRBaseActivity on to the registered listeners, in the order they
 * were registered.
 */
public class ActivityLifecycleHub {

    private static final ActivityLifecycleHub INSTANCE = new ActivityLifecycleHub();

    /**
     * Copied on write, so a listener may unregister itself while a call is being passed on.
     */
    private final List<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    private ActivityLifecycleHub() {
    }

    public static ActivityLifecycleHub getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the listener; adding the same listener again does nothing.
     */
    public void register(ActivityLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onCreate(activity, savedInstanceState);
        }
    }

    public void onStart(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStop(activity);
        }
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onSaveInstanceState(activity, outState);
        }
    }

    public void onDestroy(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onDestroy(activity);
        }
    }
}
