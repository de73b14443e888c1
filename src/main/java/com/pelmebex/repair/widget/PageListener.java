package com.pelmebex.repair.widget;

/**
 * A paged list's owner: says whether another page exists and loads it.
 */
public interface PageListener {

    /**
     * Whether another page can be loaded; totalCount is the list's current row count.
     */
    boolean hasMore(int totalCount);

    void onLoadMore();
}
