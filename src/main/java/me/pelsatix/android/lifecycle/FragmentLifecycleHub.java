/*
 * Forwards each fragment lifecycle step, from onAttach to onDetach, to every registered listener
 * through one process-wide instance. Listeners join with register and leave with unregister. Each
 * forwarding method loops over the current list and calls the matching listener method with the
 * same arguments. Because the list is a CopyOnWriteArrayList, each loop walks a snapshot, so a
 * listener added or removed during a call only counts from the next call. The hub keeps no
 * fragment state of its own.
 */
package me.pelsatix.android.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each lifecycle call of a DRBaseFragment on to the registered listeners, in the order they
 * were registered.
 */
public class FragmentLifecycleHub {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final FragmentLifecycleHub INSTANCE = new FragmentLifecycleHub();

    /**
     * Copied on write, so a listener may unregister itself while a call is being passed on.
     */
    private final List<FragmentLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Private, so getInstance is the only way to reach the hub.
     */
    private FragmentLifecycleHub() {
    }

    public static FragmentLifecycleHub getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the listener; adding the same listener again does nothing.
     */
    public void register(FragmentLifecycleListener listener) {
        // Null is dropped, and duplicates are matched by equals, so a listener registered twice is
        // still called once per step.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(FragmentLifecycleListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    public void onAttach(Fragment fragment, Activity activity) {
        // A listener removed during this loop is still called in this pass, because the iterator
        // walks the list as it was when the loop began.
        for (FragmentLifecycleListener listener : listeners) {
            listener.onAttach(fragment, activity);
        }
    }

    public void onCreate(Fragment fragment, Bundle savedInstanceState) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onCreate(fragment, savedInstanceState);
        }
    }

    public void onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        for (FragmentLifecycleListener listener : listeners) {
            // Listeners only observe this step: the hub returns nothing, so no listener can supply
            // or replace the fragment's view.
            listener.onCreateView(fragment, inflater, container, savedInstanceState);
        }
    }

    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onViewCreated(fragment, view, savedInstanceState);
        }
    }

    public void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onActivityCreated(fragment, savedInstanceState);
        }
    }

    public void onStart(Fragment fragment) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onStart(fragment);
        }
    }

    public void onResume(Fragment fragment) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onResume(fragment);
        }
    }

    public void onPause(Fragment fragment) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onPause(fragment);
        }
    }

    public void onStop(Fragment fragment) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onStop(fragment);
        }
    }

    public void onSaveInstanceState(Fragment fragment, Bundle outState) {
        // Every listener gets the same outState object, so an entry one listener writes can be
        // seen by the listeners after it.
        for (FragmentLifecycleListener listener : listeners) {
            listener.onSaveInstanceState(fragment, outState);
        }
    }

    public void onDestroyView(Fragment fragment) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onDestroyView(fragment);
        }
    }

    public void onDestroy(Fragment fragment) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onDestroy(fragment);
        }
    }

    public void onDetach(Fragment fragment) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onDetach(fragment);
        }
    }
}
