package me.pelsatix.android.log;

import android.util.Log;

/**
 * The library's log. Messages go to android.util.Log only while debug is on; debug is on until
 * setDebug(false) turns it off, after which every call is quiet.
 */
public class Logger {

    /**
     * Tag of the messages written without a tag of their own.
     */
    private static final String DEFAULT_TAG = "Logger";

    private static volatile boolean debug = true;

    private Logger() {
    }

    /**
     * Turns writing on or off for every later call.
     */
    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    /**
     * Writes a message at info level under the given tag; the base classes log their lifecycle
     * through this.
     */
    public static void log(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Writes a debug message under the default tag.
     */
    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    /**
     * Writes a debug message under the given tag.
     */
    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
