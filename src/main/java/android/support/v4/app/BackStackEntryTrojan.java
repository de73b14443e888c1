/*
 * Reaches into the support library's package-private BackStackRecord to return the fragment of a
 * back stack entry's first operation, or null for any other entry type.
 */
package android.support.v4.app;

/**
 * Revealed APIs for FragmentManager's BackStackEntry
 */
public class BackStackEntryTrojan {
    public static Fragment getFragmentInBackStackRecord(android.support.v4.app.FragmentManager.BackStackEntry backStackEntry) {
        if (backStackEntry instanceof android.support.v4.app.BackStackRecord) {
            return ((BackStackRecord) backStackEntry).mHead.fragment;
        }

        return null;
    }
}
