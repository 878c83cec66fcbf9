package com.calbera.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calbera.app.ui.auth.select.LoginOrSignupActivity;
import com.calbera.app.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallOpensSignInChoice() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        timber.log.Timber.e("TIMBER TEST");
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(a).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        System.out.println(System.currentTimeMillis() + " FINISHING " + a.isFinishing() + " next " + next);
        assertEquals(LoginOrSignupActivity.class.getName(), next.getComponent().getClassName());
    }
}
