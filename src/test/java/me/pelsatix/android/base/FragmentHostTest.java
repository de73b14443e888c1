/*
 * Robolectric tests for DRBaseFragmentActivity and LocalActivityHostFragment. They check that a
 * hosted activity's window becomes the fragment's view, with its arguments and menu calls passed
 * through, and that one activity result reaches every fragment. They also cover back and up with
 * no stack manager, and BackStackEntryTrojan finding a back stack entry's fragment. Small nested
 * classes act as the host activity, the hosted activity and the fragments. Helpers add fragments
 * into android.R.id.content and register activities with the shadow package manager.
 */
package me.pelsatix.android.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.BackStackEntryTrojan;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FragmentHostTest {

    /**
     * Only the class name is compared; up navigation starts an intent for it but the test never
     * runs it.
     */
    private static final String PARENT = "com.pelmebex.repair.activity.SplashActivity";

    /** A DRBaseFragmentActivity with no stack manager. */
    public static class Host extends DRBaseFragmentActivity {
    }

    /** As when the system answers that going up must rebuild the task (started from elsewhere). */
    public static class Opened extends DRBaseFragmentActivity {
        /**
         * Always true, so up navigation takes its rebuild-the-task branch.
         */
        @Override
        public boolean shouldUpRecreateTask(Intent targetIntent) {
            return true;
        }
    }

    public static class Part extends Fragment {
        /**
         * Each result is kept as "request result action", for example "7 -1 picked".
         */
        final List<String> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Reads the action straight off data, so every result sent in these tests carries an
            // intent.
            results.add(requestCode + " " + resultCode + " " + data.getAction());
        }
    }

    /** The activity a HostedPart runs: it keeps its host and the menu calls that reach it. */
    public static class Hosted extends Activity implements HostFragmentAware {
        /**
         * Filled in by the hosting fragment through HostFragmentAware.
         */
        LocalActivityHostFragment<?> host;
        final List<String> calls = new ArrayList<>();

        @Override
        public void setHostFragment(LocalActivityHostFragment<?> fragment) {
            host = fragment;
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            calls.add("create");
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            calls.add("selected " + item.getItemId());
            // Only item 5 counts as handled, and the fragment has to return that answer as its
            // own.
            return item.getItemId() == 5;
        }
    }

    public static class HostedPart extends LocalActivityHostFragment<Hosted> {
        @Override
        protected Class<Hosted> getActivityClass() {
            // Tells the fragment which activity class to start inside itself.
            return Hosted.class;
        }
    }

    private static Part add(Host host, boolean toBackStack) {
        return add(host, new Part(), toBackStack);
    }

    private static <F extends Fragment> F add(Host host, F part, boolean toBackStack) {
        FragmentManager manager = host.getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, part).addToBackStack(toBackStack ? "part" : null).commit();
        // Runs the commit at once, so the fragment is attached and its view built before the
        // caller looks.
        manager.executePendingTransactions();
        return part;
    }

    /**
     * Makes the shadow package manager know the activity; the parent name feeds up navigation.
     */
    private static void register(Application app, Class<?> screen, String parent) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = screen.getName();
        info.parentActivityName = parent;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on this class, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Job 5. ActivityThread asks its system context's package manager whether the intent is an SDK
     * sandbox one: the host has no system context, so the application's base context stands in, and
     * the package manager's service answers that one call.
     */
    @Test
    public void aHostedActivityIsTheFragmentsViewWithItsArgumentsAndGetsItsMenuCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        field(ActivityThread.class, "mSystemContext").set(ActivityThread.currentActivityThread(), app.getBaseContext());
        PackageManager packageManager = app.getPackageManager();
        Field service = field(packageManager.getClass(), "mPM");
        Object original = service.get(packageManager);
        // Every call other than the sandbox one is forwarded to the saved service, so the rest of
        // the package manager behaves as before.
        service.set(packageManager, Proxy.newProxyInstance(getClass().getClassLoader(),
                original.getClass().getInterfaces(), (p, m, a) ->
                        m.getName().equals("getSdkSandboxPackageName") ? "com.android.sdksandbox" : m.invoke(original, a)));
        // Hosted must be registered before the local activity manager can resolve and start it.
        register(app, Hosted.class, null);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HostedPart part = new HostedPart();
        Bundle arguments = new Bundle();
        // The fragment's arguments should reach the hosted activity as intent extras.
        arguments.putString("order", "RP00000001");
        part.setArguments(arguments);
        add(host, part, false);

        // "hosted" is the id under which the fragment keeps its local activity.
        Hosted hosted = (Hosted) part.getLocalActivityManager().getActivity("hosted");
        assertSame(hosted.getWindow().getDecorView(), part.getView());
        assertEquals("RP00000001", hosted.getIntent().getStringExtra("order"));
        assertSame(part, hosted.host);
        // Menu creation and item selection are passed on to the hosted activity, and item 5's true
        // and item 6's false come back out.
        part.onCreateOptionsMenu(new RoboMenu(app), null);
        assertTrue(part.onOptionsItemSelected(new RoboMenuItem(5)));
        assertFalse(part.onOptionsItemSelected(new RoboMenuItem(6)));
        assertEquals(asList("create", "selected 5", "selected 6"), hosted.calls);
    }

    @Test
    public void anActivityResultReachesEveryFragment() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Part first = add(host, false);
        Part second = add(host, false);

        Intent pick = new Intent("pick");
        // Started from the host, so the result comes in to the activity and is handed on to every
        // fragment.
        host.startActivityForResult(pick, 7);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent("picked"));

        // RESULT_OK is -1, so both fragments log "7 -1 picked".
        assertEquals(asList("7 -1 picked"), first.results);
        assertEquals(asList("7 -1 picked"), second.results);
    }

    @Test
    public void withoutAStackManagerBackAndUpLeaveAsFromAPlainActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Without a stack manager, back just finishes the activity.
        host.onBackPressed();
        assertTrue(host.isFinishing());

        register(RuntimeEnvironment.getApplication(), Opened.class, PARENT);
        Opened opened = Robolectric.buildActivity(Opened.class).setup().get();
        // Up starts the registered parent and finishes, reporting true.
        assertTrue(opened.onSupportNavigateUp());
        assertEquals(PARENT, shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void trojanGivesTheFragmentOfABackStackEntryOnly() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Part part = add(host, true);
        FragmentManager.BackStackEntry record = host.getSupportFragmentManager().getBackStackEntryAt(0);
        // A proxy that answers null to every call, so it is no real back stack record.
        FragmentManager.BackStackEntry other = (FragmentManager.BackStackEntry) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FragmentManager.BackStackEntry.class}, (p, m, a) -> null);

        assertSame(part, BackStackEntryTrojan.getFragmentInBackStackRecord(record));
        assertNull(BackStackEntryTrojan.getFragmentInBackStackRecord(other));
    }
}
