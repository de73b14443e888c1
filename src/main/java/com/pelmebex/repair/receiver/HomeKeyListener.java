package com.pelmebex.repair.receiver;

/**
 * Told when the user presses the home key.
 */
public interface HomeKeyListener {

    void onHomePressed();
}
