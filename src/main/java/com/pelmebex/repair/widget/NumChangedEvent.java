package com.pelmebex.repair.widget;

/**
 * Posted on greenrobot's EventBus by UINumberView when the user changes a row's quantity.
 */
public class NumChangedEvent {

    /**
     * The list row the counter belongs to.
     */
    public int position;
    /**
     * The quantity typed or stepped to.
     */
    public int number;

    public int getPosition() {
        return position;
    }

    public int getNum() {
        return number;
    }
}
