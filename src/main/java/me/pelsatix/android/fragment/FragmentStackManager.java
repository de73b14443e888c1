package me.pelsatix.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import me.pelsatix.android.base.DRBaseStackFragment;

import java.util.ArrayList;

/**
 * A stack of DRBaseStackFragments of a FragmentManager. Only the top fragment is
 * shown; the ones below it stay added but hidden. The stack is remembered by the fragments' tags,
 * so after a restart the FragmentManager's restored fragments are found again.
 */
public class FragmentStackManager {

    private static final String KEY_TAGS = "me.pelsatix.android.fragment.FragmentStackManager.tags";

    private final FragmentManager fragmentManager;
    /**
     * Bottom first; tags and fragments always have the same size.
     */
    private final ArrayList<String> tags = new ArrayList<>();
    private final ArrayList<DRBaseStackFragment> fragments = new ArrayList<>();

    public FragmentStackManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getStackSize() {
        return fragments.size();
    }

    /**
     * The fragment on top of the stack, or null when the stack is empty.
     */
    public DRBaseStackFragment getTopFragment() {
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /**
     * Removes the top fragment from the container and shows the one below it; an empty stack is
     * left as it is.
     */
    public void popFragment() {
        if (fragments.isEmpty()) {
            return;
        }
        int last = fragments.size() - 1;
        DRBaseStackFragment top = fragments.remove(last);
        tags.remove(last);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(top);
        DRBaseStackFragment below = getTopFragment();
        if (below != null) {
            transaction.show(below);
        }
        transaction.commit();
    }

    /**
     * Writes the stack's tags, which restoreState reads back.
     */
    public void saveState(Bundle outState) {
        outState.putStringArrayList(KEY_TAGS, new ArrayList<>(tags));
    }

    /**
     * Rebuilds the stack from the tags saveState wrote, finding each fragment among the ones the
     * FragmentManager has restored. A null state (a fresh start) leaves the stack as it is.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        ArrayList<String> savedTags = savedInstanceState.getStringArrayList(KEY_TAGS);
        if (savedTags == null) {
            return;
        }
        tags.clear();
        fragments.clear();
        for (String tag : savedTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof DRBaseStackFragment) {
                tags.add(tag);
                fragments.add((DRBaseStackFragment) fragment);
            }
        }
    }
}
