package me.pelsatix.android.event;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The library's own small bus. It keeps the set of registered subscribers; unlike greenrobot's
 * bus it accepts a subscriber without event methods, and registering the same subscriber again
 * does nothing instead of throwing.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /**
     * Compared by identity, so a subscriber's own equals cannot merge two of them.
     */
    private final Set<Object> subscribers =
            Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

    /**
     * The process-wide bus.
     */
    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Adds the subscriber; a second registration of the same object is ignored.
     */
    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    /**
     * Removes the subscriber; one that was never registered is ignored.
     */
    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
