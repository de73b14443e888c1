/*
 * Declares one callback for each Activity lifecycle step that ActivityLifecycleHub forwards. Each
 * callback takes the activity, so one listener can watch many activities.
 */
package me.pelsatix.android.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives the lifecycle calls that DRBaseActivity passes to ActivityLifecycleHub.
 */
public interface ActivityLifecycleListener {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onDestroy(Activity activity);
}
