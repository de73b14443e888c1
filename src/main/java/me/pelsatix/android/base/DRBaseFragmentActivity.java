/*
 * Adds fragment-stack navigation on top of DRBaseActivity. When a FragmentStackManager is held,
 * back and up presses first go to the top DRBaseStackFragment, which is popped if it does not
 * consume them. The stack is also saved and restored with instance state, and action-mode start
 * and finish events are passed to the top fragment. Activity results go to every fragment in the
 * support fragment manager. Without a stack manager, each override falls back to plain framework
 * behaviour.
 */
package me.pelsatix.android.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.view.ActionMode;
import me.pelsatix.android.fragment.FragmentStackManager;
import me.pelsatix.android.log.Logger;

import java.util.List;

/**
 * 基础的带有Fragment栈管理的Activity
 */
public class DRBaseFragmentActivity extends DRBaseActivity {

    /**
     * Each use below is null-checked; while it is null, back, up, state saving and action-mode
     * events behave as in a plain activity.
     */
    private FragmentStackManager stackManager;

    @Override
    public Intent getSupportParentActivityIntent() {
        Logger.log(tag, "getSupportParentActivityIntent");
        return super.getSupportParentActivityIntent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-null fragment receives the result whatever its request code. The list can be
        // null or contain empty slots, which explains both checks.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger.log(tag, "onBackPressed");
        // Handled by the stack only when it holds more than one fragment. For example, with size
        // 2, a top fragment that returns false is popped, leaving 1; the next back press then
        // reaches super, which finishes the activity instead of emptying the stack.
        if (stackManager != null && stackManager.getStackSize() > 1) {
            DRBaseStackFragment fragment = stackManager.getTopFragment();
            // A true result means the fragment consumed the press, so nothing is popped.
            if (!fragment.onBackPressed()) {
                stackManager.popFragment();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores after super.onCreate; savedInstanceState is null on a fresh start and is passed
        // through as is.
        if (stackManager != null) {
            stackManager.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onCreateSupportNavigateUpTaskStack(builder);
        Logger.log(tag, "onCreateSupportNavigateUpTaskStack");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (stackManager != null) {
            // Written after super into the same bundle that onCreate later hands to restoreState.
            stackManager.saveState(outState);
        }
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        Logger.log(tag, "onSupportActionModeFinished");
        if (stackManager != null) {
            // The top fragment is null-checked here because these events arrive whatever the stack
            // size, unlike the back and up paths, which require more than one entry.
            DRBaseStackFragment fragment = stackManager.getTopFragment();
            if (fragment != null) {
                fragment.onSupportActionModeFinished(mode);
            }
        }
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        Logger.log(tag, "onSupportActionModeStarted");
        if (stackManager != null) {
            DRBaseStackFragment fragment = stackManager.getTopFragment();
            if (fragment != null) {
                fragment.onSupportActionModeStarted(mode);
            }
        }
    }

    /**
     * Declared final so subclasses cannot bypass the stack handling. Whether or not the top
     * fragment handles the up press, the result is true; only a stack of one or fewer falls
     * through to super's parent-activity navigation.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        Logger.log(tag, "onSupportNavigateUp");
        if (stackManager != null && stackManager.getStackSize() > 1) {
            DRBaseStackFragment fragment = stackManager.getTopFragment();
            if (fragment.onSupportNavigateUp()) {
                return true;
            }
            stackManager.popFragment();
            return true;
        }
        return super.onSupportNavigateUp();
    }
}
