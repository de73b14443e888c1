package com.pelmebex.repair.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmebex.repair.RepairTestCase;
import com.pelmebex.repair.activity.LoginActivity;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends RepairTestCase {

    @Test
    public void splashOpensLoginWhenNobodyIsSignedIn() {
        SplashActivity splash = start(SplashActivity.class);
        pass(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
