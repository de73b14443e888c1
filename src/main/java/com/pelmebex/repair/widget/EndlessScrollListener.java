package com.pelmebex.repair.widget;

import android.widget.AbsListView;

/**
 * Asks its PageListener for the next page when the list's last row is visible and the listener
 * has more: once for each new row count, so a page is asked for once and the next one only after
 * the list has changed.
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener {

    private final PageListener listener;
    private int lastTotalCount = -1;
    private boolean requested;

    public EndlessScrollListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount != lastTotalCount) {
            // A page arrived or the list was reset: the bottom may ask again.
            lastTotalCount = totalItemCount;
            requested = false;
        }
        boolean atBottom = visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atBottom && !requested && listener.hasMore(totalItemCount)) {
            requested = true;
            listener.onLoadMore();
        }
    }
}
