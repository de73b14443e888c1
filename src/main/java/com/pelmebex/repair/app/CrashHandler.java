package com.pelmebex.repair.app;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records an uncaught exception's stack trace in crash.log in the app's cache directory, then
 * hands the exception on to the handler that was the default before this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String FILE_NAME = "crash.log";

    private final Context context;
    /**
     * Captured when this handler is made, which is before it replaces the default.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            record(thread, ex);
        } catch (Throwable ignored) {
            // Recording must never keep the exception from the previous handler.
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Appends the time, the thread's name and the stack trace, so earlier crashes are kept.
     */
    private void record(Thread thread, Throwable ex) throws IOException {
        File file = new File(context.getCacheDir(), FILE_NAME);
        PrintWriter writer = new PrintWriter(new FileWriter(file, true));
        try {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            writer.println(time + " thread " + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } finally {
            writer.close();
        }
    }
}
