package me.pelsatix.android.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.BackStackEntryTrojan;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentHostTest {

    private static final String PARENT = "com.pelmebex.repair.activity.SplashActivity";

    /** A DRBaseFragmentActivity with no stack manager. */
    public static class Host extends DRBaseFragmentActivity {
    }

    /** As when the system answers that going up must rebuild the task (started from elsewhere). */
    public static class Opened extends DRBaseFragmentActivity {
        @Override
        public boolean shouldUpRecreateTask(Intent targetIntent) {
            return true;
        }
    }

    public static class Part extends Fragment {
        final List<String> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode + " " + resultCode + " " + data.getAction());
        }
    }

    private static Part add(Host host, boolean toBackStack) {
        Part part = new Part();
        FragmentManager manager = host.getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, part).addToBackStack(toBackStack ? "part" : null).commit();
        manager.executePendingTransactions();
        return part;
    }

    @Test
    public void anActivityResultReachesEveryFragment() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Part first = add(host, false);
        Part second = add(host, false);

        Intent pick = new Intent("pick");
        host.startActivityForResult(pick, 7);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent("picked"));

        assertEquals(asList("7 -1 picked"), first.results);
        assertEquals(asList("7 -1 picked"), second.results);
    }

    @Test
    public void withoutAStackManagerBackAndUpLeaveAsFromAPlainActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.onBackPressed();
        assertTrue(host.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = Opened.class.getName();
        info.parentActivityName = PARENT;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        Opened opened = Robolectric.buildActivity(Opened.class).setup().get();
        assertTrue(opened.onSupportNavigateUp());
        assertEquals(PARENT, shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void trojanGivesTheFragmentOfABackStackEntryOnly() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Part part = add(host, true);
        FragmentManager.BackStackEntry record = host.getSupportFragmentManager().getBackStackEntryAt(0);
        FragmentManager.BackStackEntry other = (FragmentManager.BackStackEntry) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FragmentManager.BackStackEntry.class}, (p, m, a) -> null);

        assertSame(part, BackStackEntryTrojan.getFragmentInBackStackRecord(record));
        assertNull(BackStackEntryTrojan.getFragmentInBackStackRecord(other));
    }
}
