/*
 * Embeds an activity inside a fragment. onCreateView starts the class from getActivityClass
 * through the local activity manager, copying the fragment's arguments into the intent, and
 * returns the started window's decor view as the fragment's view. The started activity is kept,
 * told about this fragment if it implements HostFragmentAware, and receives the options menu
 * callbacks. None of the menu overrides call super.
 */
package me.pelsatix.android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManagerTrojan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

public abstract class LocalActivityHostFragment<T extends Activity> extends LocalActivityManagerFragment {

    private T hostedActivity;

    /**
     * Subclasses name the activity class to embed; it becomes the target of the intent built in
     * onCreateView.
     */
    protected abstract Class<T> getActivityClass();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (hostedActivity != null) {
            hostedActivity.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Arguments travel as intent extras, so the embedded activity reads them through
        // getIntent().
        Intent intent = new Intent(getActivity(), getActivityClass());
        Bundle arguments = getArguments();
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        Window window = getLocalActivityManager().startActivity("hosted", intent);
        // Reset so that a failed start leaves no activity from an earlier view creation receiving
        // menu calls.
        hostedActivity = null;
        Context hostContext = (window != null) ? window.getContext() : null;
        if (hostContext instanceof Activity) {
            try {
                hostedActivity = (T) hostContext;
                if (hostContext instanceof HostFragmentAware) {
                    ((HostFragmentAware) hostContext).setHostFragment(this);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        // With a null window, the fragment ends up with no view.
        View decorView = (window != null) ? window.getDecorView() : null;
        if (decorView != null) {
            // A view can have only one parent, and the fragment's container adds the returned
            // view, so it is first detached from any current parent.
            ViewParent parent = decorView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(decorView);
            }
            // Made visible and touch-focusable, with descendants offered focus first, so widgets
            // of the embedded activity can take input.
            decorView.setVisibility(View.VISIBLE);
            decorView.setFocusableInTouchMode(true);
            if (decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
        return decorView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are forwarded only while the fragment is added and visible, so a hidden host
        // consumes nothing.
        if (hostedActivity != null && isVisible() && isAdded()) {
            if (!hostedActivity.onOptionsItemSelected(item)) {
                if (hostedActivity instanceof FragmentActivity) {
                    // If the activity does not handle the item, it is passed on to the fragments
                    // in the activity's own support fragment manager.
                    return FragmentManagerTrojan.dispatchOptionsItemSelected(((FragmentActivity) hostedActivity).getSupportFragmentManager(), item);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        if (hostedActivity != null) {
            hostedActivity.onOptionsMenuClosed(menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (hostedActivity != null) {
            hostedActivity.onPrepareOptionsMenu(menu);
        }
    }
}
