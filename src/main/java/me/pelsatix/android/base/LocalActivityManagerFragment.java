package me.pelsatix.android.base;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment that owns a LocalActivityManager and drives the activities in it through its own
 * lifecycle: created with the fragment (from its saved state), resumed, paused, stopped and
 * destroyed with it.
 */
public class LocalActivityManagerFragment extends Fragment {

    private static final String KEY_STATE = "me.pelsatix.android.base.LocalActivityManagerFragment.state";

    private LocalActivityManager localActivityManager;

    /**
     * The manager made in onCreate; null before it.
     */
    public LocalActivityManager getLocalActivityManager() {
        return localActivityManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = (savedInstanceState != null) ? savedInstanceState.getBundle(KEY_STATE) : null;
        // Single mode: starting another id finishes the activity started before it.
        localActivityManager = new LocalActivityManager(getActivity(), true);
        localActivityManager.dispatchCreate(state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(KEY_STATE, localActivityManager.saveInstanceState());
    }

    @Override
    public void onResume() {
        super.onResume();
        localActivityManager.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        localActivityManager.dispatchPause(isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
        localActivityManager.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localActivityManager.dispatchDestroy(isFinishing());
    }

    /**
     * The hosted activities are finishing when this fragment is being removed or its activity is
     * finishing.
     */
    private boolean isFinishing() {
        Activity activity = getActivity();
        return isRemoving() || (activity != null && activity.isFinishing());
    }
}
