package com.pelmebex.repair.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, moves to the next page every few seconds, back to the first
 * after the last, until stopped.
 */
public class AutoViewPager extends ViewPager {

    /**
     * Time each page stays before the next one shows.
     */
    private static final long INTERVAL_MILLIS = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts, or restarts, the timer; calling it again does not add a second one.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, INTERVAL_MILLIS);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pager that has left its window no longer moves, nor keeps itself alive in the handler.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
