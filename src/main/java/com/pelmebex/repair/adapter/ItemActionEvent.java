package com.pelmebex.repair.adapter;

/**
 * Posted on greenrobot's EventBus when a repair item row's photo or remove view is tapped:
 * the row's position and the action ("upload" or "remove").
 */
public class ItemActionEvent {

    public final int position;
    public final String action;

    public ItemActionEvent(int position, String action) {
        this.position = position;
        this.action = action;
    }
}
