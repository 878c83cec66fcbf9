/*
 * Launches a fresh install in two states: with no user it must show the sign-in choice with both
 * buttons, and with a signed-up user owning a pool it must reach the main screen.
 */
package com.calbera.app;

import static org.junit.Assert.assertTrue;

import com.calbera.app.ui.auth.select.LoginOrSignupActivity;
import com.calbera.app.ui.main.MainActivity;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void freshInstallOpensSignInChoice() {
        host.launch();
        assertTrue(host.screen(), host.waitFor(LoginOrSignupActivity.class, 20000));
        assertTrue(host.screen(), host.find("signupButton") != null && host.find("loginButton") != null);
    }

    @Test
    public void signedInUserWithPoolReachesMain() {
        signUp(newEmail());
        createPool("Garden pool");
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
    }
}
