package com.pelmebex.repair.tracker;

import android.os.Handler;
import android.os.Looper;

import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.app.RepairContext;

/**
 * Refreshes the home list every GlobalData interval while started: MainActivity starts it on
 * resume and stops it on the home key and on destroy.
 */
public class LifecycleTracker {

    private final MainActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (started) {
                activity.onRefresh();
                schedule();
            }
        }
    };

    public LifecycleTracker(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when already started, so a refresh is never posted twice.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        schedule();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(refreshTask);
    }

    /**
     * The interval is read at each scheduling, so a config reply that arrives later takes effect
     * from the next refresh. A non-positive interval schedules nothing.
     */
    private void schedule() {
        long interval = RepairContext.getInstance().getGlobalData().getInterval();
        if (interval > 0) {
            handler.postDelayed(refreshTask, interval);
        }
    }
}
