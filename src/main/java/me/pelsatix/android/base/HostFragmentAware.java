package me.pelsatix.android.base;

/**
 * Implemented by an activity that runs inside a LocalActivityHostFragment and wants to know that
 * fragment; the fragment hands itself in right after starting the activity.
 */
public interface HostFragmentAware {

    void setHostFragment(LocalActivityHostFragment<?> fragment);
}
