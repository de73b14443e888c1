/*
 * Checks start-up: the splash screen waits two seconds, then opens the login screen when nobody is
 * signed in, or the home screen when an earlier run saved a user. The second test also reruns the
 * application's onCreate to show the saved user is reloaded from storage and that an uncaught
 * thread exception is written to crash.log in the cache directory.
 */
package com.pelmebex.repair.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelmebex.repair.RepairTestCase;
import com.pelmebex.repair.activity.LoginActivity;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.activity.SplashActivity;
import com.pelmebex.repair.model.User;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;

public class StartTest extends RepairTestCase {

    @Test
    public void splashOpensLoginWhenNobodyIsSignedIn() {
        SplashActivity splash = start(SplashActivity.class);
        // At 1999 ms nothing has started; one more millisecond, 2000 ms in all, brings the login
        // screen.
        pass(Duration.ofMillis(1999));
        assertNull(nextStarted());
        pass(Duration.ofMillis(1));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The next start loads the user an earlier run kept, puts CrashHandler in place and opens the home. */
    @Test
    public void nextStartLoadsSavedUserAndOpensMain() throws Exception {
        User saved = signIn("13800000001");
        // Rerunning onCreate yields a different User object with the same auth, so the user is
        // read back from storage rather than kept in memory.
        app.onCreate();
        assertNotSame(saved, app.getCurrentUser());
        assertEquals(saved.getAuth(), app.getCurrentUser().getAuth());

        Thread crash = new Thread(() -> {
            throw new IllegalStateException("start-test crash");
        });
        crash.start();
        // join returns only after the thread has died, by which point its uncaught-exception
        // handling has run and the log can be read.
        crash.join();
        File log = new File(app.getCacheDir(), "crash.log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("start-test crash"));

        SplashActivity splash = start(SplashActivity.class);
        pass(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
