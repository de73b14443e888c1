package com.pelmebex.repair.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmebex.repair.R;

/**
 * Shows a paged list's state: loading (the swipe spinner when a refresh layout is set, else a
 * progress view), the rows, an empty view (R.id.viewEmpty) or an error view (R.id.viewError),
 * both of which pass their taps to the refresh listener, and a load-more view shown while the
 * PageListener has more.
 * <p>
 * The state views are made here and put in the list's footer, so the list and its header rows
 * stay in reach whatever the state.
 */
public class HomeRefreshHelper {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private View loadMoreView;

    private PageListener pageListener;
    private View.OnClickListener refreshListener;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Sets the pull-to-refresh listener on the refresh layout; taps on the empty and error views go
     * to the same object, which is a View.OnClickListener too.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
        setRefreshListener((View.OnClickListener) listener);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * The listener that taps on the empty and error views reach.
     */
    public void setRefreshListener(View.OnClickListener listener) {
        refreshListener = listener;
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
            errorView.setOnClickListener(listener);
        }
    }

    /**
     * Attaches to the ListView inside the refresh layout set before.
     */
    public void init() {
        attach(findListView(refreshLayout));
    }

    /**
     * Adds the footer holding the loading, empty, error and load-more views to the list; call it
     * once.
     */
    public void attach(ListView listView) {
        this.listView = listView;
        Context context = listView.getContext();
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER_HORIZONTAL);

        loadingView = new ProgressBar(context);
        footer.addView(loadingView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView = addStateView(footer, R.id.viewEmpty, R.string.str_list_empty);
        errorView = addStateView(footer, R.id.viewError, R.string.str_list_error);
        setRefreshListener(refreshListener);
        loadMoreView = LayoutInflater.from(context).inflate(R.layout.widget_load_more_view, footer, false);
        footer.addView(loadMoreView);
        listView.addFooterView(footer, null, false);

        showState(null);
    }

    /**
     * Shows loading: the swipe spinner, or the progress view.
     */
    public void startRefresh() {
        showState(null);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading is done: shows the rows, with the load-more view while the PageListener has more;
     * a list without rows shows the empty view instead.
     */
    public void showContent() {
        if (getRowCount() == 0) {
            showEmpty();
            return;
        }
        stopSpinner();
        showState(null);
        boolean hasMore = pageListener != null && pageListener.hasMore(listView.getCount());
        loadMoreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    public void showEmpty() {
        stopSpinner();
        showState(emptyView);
    }

    public void showError() {
        stopSpinner();
        showState(errorView);
    }

    private void stopSpinner() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the given state view, or none when it is null; the loading and load-more views are
     * hidden either way.
     */
    private void showState(View state) {
        emptyView.setVisibility(state == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == errorView ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(View.GONE);
        loadMoreView.setVisibility(View.GONE);
    }

    /**
     * The list's data rows, without its headers and footers.
     */
    private int getRowCount() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return 0;
        return adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }

    private static TextView addStateView(ViewGroup parent, int id, int textId) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setText(textId);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.row_height));
        parent.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = findListView((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
