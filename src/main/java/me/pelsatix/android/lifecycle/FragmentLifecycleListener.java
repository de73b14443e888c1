/*
 * Declares one callback for each support Fragment lifecycle step. Each callback takes the fragment
 * first, so one listener can watch every fragment.
 */
package me.pelsatix.android.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Receives the lifecycle calls that DRBaseFragment passes to FragmentLifecycleHub.
 */
public interface FragmentLifecycleListener {

    void onAttach(Fragment fragment, Activity activity);

    void onCreate(Fragment fragment, Bundle savedInstanceState);

    /**
     * Called before the fragment's view exists; the view comes with onViewCreated.
     */
    void onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState);

    void onActivityCreated(Fragment fragment, Bundle savedInstanceState);

    void onStart(Fragment fragment);

    void onResume(Fragment fragment);

    void onPause(Fragment fragment);

    void onStop(Fragment fragment);

    void onSaveInstanceState(Fragment fragment, Bundle outState);

    /**
     * Runs when the fragment's view is torn down. This can happen while the fragment itself lives
     * on, as on the back stack, and onCreateView may then run again.
     */
    void onDestroyView(Fragment fragment);

    void onDestroy(Fragment fragment);

    void onDetach(Fragment fragment);
}
