/*
 * Logs each fragment lifecycle callback under the subclass's simple name and relays most of them
 * to the singleton FragmentLifecycleHub, passing this fragment and the callback's arguments. Most
 * overrides log, call super, then notify the hub. onCreateView is the exception: it notifies the
 * hub before super and returns super's view. The attached activity is kept in a field from
 * onAttach until onDetach clears it. setUserVisibleHint is only logged.
 */
package me.pelsatix.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import me.pelsatix.android.lifecycle.FragmentLifecycleHub;
import me.pelsatix.android.log.Logger;

/**
 * 基础的Fragment
 * 作用：
 * 1.维护Fragment生命周期的状态改变
 */
public class DRBaseFragment extends Fragment {
    protected String tag = "BaseFragment";
    /**
     * Set in onAttach and cleared in onDetach, so it is null before attachment and after
     * detachment; subclasses must check it outside that window.
     */
    protected Activity activity;

    public DRBaseFragment() {
        // Set in the constructor rather than onCreate, so even onAttach, which runs first, logs
        // under the runtime subclass name instead of the placeholder.
        tag = getClass().getSimpleName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.log(tag, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        FragmentLifecycleHub.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.log(tag, "onAttach");
        super.onAttach(activity);
        this.activity = activity;
        FragmentLifecycleHub.getInstance().onAttach(this, activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log(tag, "onCreate");
        super.onCreate(savedInstanceState);
        FragmentLifecycleHub.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(tag, "onCreateView");
        // The hub is told before the view exists. The returned view comes from super alone, which
        // for a support Fragment is null, so subclasses that show a layout must override this
        // method.
        FragmentLifecycleHub.getInstance().onCreateView(this, inflater, container, savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Logger.log(tag, "onDestroy");
        super.onDestroy();
        FragmentLifecycleHub.getInstance().onDestroy(this);
    }

    @Override
    public void onDestroyView() {
        Logger.log(tag, "onDestroyView");
        super.onDestroyView();
        FragmentLifecycleHub.getInstance().onDestroyView(this);
    }


    @Override
    public void onDetach() {
        Logger.log(tag, "onDetach");
        // Cleared before super and before the hub is notified, so the field is already null when
        // the hub's onDetach runs.
        activity = null;
        super.onDetach();
        FragmentLifecycleHub.getInstance().onDetach(this);
    }

    @Override
    public void onPause() {
        Logger.log(tag, "onPause");
        super.onPause();
        FragmentLifecycleHub.getInstance().onPause(this);
    }

    @Override
    public void onResume() {
        Logger.log(tag, "onResume");
        super.onResume();
        FragmentLifecycleHub.getInstance().onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.log(tag, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        FragmentLifecycleHub.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        Logger.log(tag, "onStart");
        super.onStart();
        FragmentLifecycleHub.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        Logger.log(tag, "onStop");
        super.onStop();
        FragmentLifecycleHub.getInstance().onStop(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.log(tag, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        FragmentLifecycleHub.getInstance().onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.log(tag, "setUserVisibleHint:" + isVisibleToUser);
        // The visibility hint is only logged and is not forwarded to the hub.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
