package android.support.v4.app;

import android.view.MenuItem;

/**
 * Revealed APIs for FragmentManager
 */
public class FragmentManagerTrojan {
    /**
     * Sits in this package to reach the package-private FragmentManagerImpl, which offers the item
     * to its fragments' onOptionsItemSelected; returns true when one of them handled it.
     */
    public static boolean dispatchOptionsItemSelected(FragmentManager fragmentManager, MenuItem item) {
        return ((FragmentManagerImpl) fragmentManager).dispatchOptionsItemSelected(item);
    }
}
