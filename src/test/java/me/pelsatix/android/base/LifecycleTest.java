/*
 * Drives an activity that hosts one fragment through its whole lifecycle and checks that each
 * lifecycle callback is both logged under the class's simple name and passed to the activity and
 * fragment hubs, in the same order. Screen adds Page in onCreate. The test registers recording
 * listeners from Calls on both hub singletons and turns on debug logging, runs the activity from
 * setup to destroy, then restores that shared state before comparing ShadowLog messages and
 * recorded calls with the expected sequences.
 */
package me.pelsatix.android.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.Calls;
import me.pelsatix.android.lifecycle.ActivityLifecycleHub;
import me.pelsatix.android.lifecycle.ActivityLifecycleListener;
import me.pelsatix.android.lifecycle.FragmentLifecycleHub;
import me.pelsatix.android.lifecycle.FragmentLifecycleListener;
import me.pelsatix.android.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    public static class Screen extends DRBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Adding Page while Screen is being created ties the fragment to the activity's
            // lifecycle, so its expected sequence runs from onAttach to onDetach.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Page()).commit();
        }
    }

    public static class Page extends DRBaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            // Returning a real view makes onViewCreated and onDestroyView happen; both are in the
            // fragment's expected list.
            return new TextView(getActivity());
        }
    }

    @Test
    public void activityAndFragmentLogEachCallUnderTheirNameAndPassItToTheHubs() {
        Calls calls = new Calls();
        ActivityLifecycleListener activities = calls.as(ActivityLifecycleListener.class);
        FragmentLifecycleListener fragments = calls.as(FragmentLifecycleListener.class);
        ActivityLifecycleHub.getInstance().register(activities);
        FragmentLifecycleHub.getInstance().register(fragments);
        Logger.setDebug(true);
        try {
            // setup brings the activity through create, start and resume; the explicit steps then
            // add pause, state saving, stop and destroy, giving the seven entries in the screen
            // list.
            Robolectric.buildActivity(Screen.class).setup().pause().saveInstanceState(new Bundle()).stop().destroy();
        } finally {
            Logger.setDebug(false);
            ActivityLifecycleHub.getInstance().unregister(activities);
            FragmentLifecycleHub.getInstance().unregister(fragments);
        }
        List<String> screen = asList("onCreate", "onStart", "onResume", "onPause", "onSaveInstanceState", "onStop", "onDestroy");
        List<String> page = asList("onAttach", "onCreate", "onCreateView", "onViewCreated", "onActivityCreated", "onStart",
                "onResume", "onPause", "onSaveInstanceState", "onStop", "onDestroyView", "onDestroy", "onDetach");
        assertEquals(screen, logs("Screen"));
        assertEquals(screen, calls.of("Screen"));
        assertEquals(page, logs("Page"));
        assertEquals(page, calls.of("Page"));
    }

    /**
     * Gives the messages ShadowLog recorded for one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
