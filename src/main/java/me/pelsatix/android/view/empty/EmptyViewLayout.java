/*
 * Switches one FrameLayout between empty, loading and error views, or hides itself and shows a
 * separate content view. setEmptyType stores the state and applies it at once.
 */
package me.pelsatix.android.view.empty;

import android.view.View;
import android.widget.FrameLayout;

public class EmptyViewLayout extends FrameLayout {

    private View contentView;
    private View emptyView;
    private View loadingView;
    private View errorView;
    /**
     * Only the values 1 to 4 do anything; any other value leaves all visibilities as they were.
     */
    private int emptyType;

    protected EmptyViewLayout() {
        super(null);
    }

    private void updateVisibility() {
        // Each handled state uses all four views, so every view must be set before such a state is
        // chosen.
        switch (emptyType) {
            case 1: // empty
                setVisibility(VISIBLE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case 2: // loading
                setVisibility(VISIBLE);
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 3: // error
                setVisibility(VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            case 4: // content shown
                // Here the layout itself is hidden, while contentView, which is never added as a
                // child, is made visible.
                setVisibility(GONE);
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setContentView(View contentView) {
        // Only the reference is stored. The view stays wherever its owner placed it.
        this.contentView = contentView;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
        updateVisibility();
    }

    public void setEmptyView(View emptyView) {
        // The old view is removed before the new one is added, so exactly one empty view is a
        // child at a time.
        if (this.emptyView != null) {
            removeView(this.emptyView);
        }
        // The new view is attached but keeps its own visibility until setEmptyType runs again.
        addView(emptyView);
        this.emptyView = emptyView;
    }

    public void setErrorView(View errorView) {
        // Replaces the old error view in the same way, keeping only the latest one as a child.
        if (this.errorView != null) {
            removeView(this.errorView);
        }
        addView(errorView);
        this.errorView = errorView;
    }

    public void setLoadingView(View loadingView) {
        // Replaces the old loading view in the same way, keeping only the latest one as a child.
        if (this.loadingView != null) {
            removeView(this.loadingView);
        }
        addView(loadingView);
        this.loadingView = loadingView;
    }
}
