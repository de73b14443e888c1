package me.pelsatix.android.base;

import android.support.v7.view.ActionMode;

/**
 * A fragment kept in a FragmentStackManager. While it is the top of the stack,
 * DRBaseFragmentActivity offers it Back, Up and the support action mode calls first.
 */
public class DRBaseStackFragment extends DRBaseFragment {

    /**
     * Return true when Back was consumed here, so the stack is not popped. The default consumes
     * nothing.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Return true when Up was handled here, so the stack is not popped. The default handles nothing.
     */
    public boolean onSupportNavigateUp() {
        return false;
    }

    /**
     * The activity started a support action mode while this fragment was on top.
     */
    public void onSupportActionModeStarted(ActionMode mode) {
    }

    /**
     * The support action mode started while this fragment was on top has finished.
     */
    public void onSupportActionModeFinished(ActionMode mode) {
    }
}
