/*
 * Logs each lifecycle callback under the concrete subclass's simple name and, after the
 * framework's own handling, forwards create, start, resume, pause, stop, save-state and destroy to
 * the singleton ActivityLifecycleHub, passing this activity and any bundle. Restart, back press,
 * configuration change and new-intent callbacks are only logged. Every override calls super first,
 * so the hub and the log see the activity only after the framework has updated it.
 */
package me.pelsatix.android.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import me.pelsatix.android.lifecycle.ActivityLifecycleHub;
import me.pelsatix.android.log.Logger;

/**
 * 基础的Activity
 * 作用：
 * 1.维护Activity生命周期的状态改变
 * Activity顶级的父类
 */
public class DRBaseActivity extends AppCompatActivity {
    /**
     * Placeholder tag, replaced in onCreate; anything logged before onCreate runs uses this value.
     */
    protected String tag = "BaseActivity";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.log(tag, "onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.log(tag, "onConfigurationChanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() gives the runtime subclass, so an activity subclass named MainActivity logs
        // "onCreate" under the tag "MainActivity".
        tag = getClass().getSimpleName();
        Logger.log(tag, "onCreate");
        ActivityLifecycleHub.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(tag, "onDestroy");
        ActivityLifecycleHub.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return this newest intent instead
        // of the one that first launched the activity.
        setIntent(intent);
        Logger.log(tag, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(tag, "onPause");
        ActivityLifecycleHub.getInstance().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.log(tag, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(tag, "onResume");
        ActivityLifecycleHub.getInstance().onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.log(tag, "onSaveInstanceState");
        // The hub gets the same bundle after super has written the framework's state into it, so
        // anything it adds is saved alongside that state.
        ActivityLifecycleHub.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log(tag, "onStart");
        ActivityLifecycleHub.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log(tag, "onStop");
        ActivityLifecycleHub.getInstance().onStop(this);
    }
}
