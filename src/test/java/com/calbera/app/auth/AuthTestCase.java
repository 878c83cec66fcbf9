package com.calbera.app.auth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbera.app.AppTestCase;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.ui.account.AccountActivity;
import com.calbera.app.ui.auth.select.LoginOrSignupActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.profile.ProfileActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;

/** Ways into the account screens, and what they tell the user. */
abstract class AuthTestCase extends AppTestCase {

    /** A user who signed up with a pool and signed out since. */
    static String existingUserWithPool() {
        String email = newEmail();
        signUp(email);
        createPool("Garden pool");
        FirebaseAuth.getInstance().signOut();
        return email;
    }

    /** The signed-in user as the REST replacement holds it now. */
    static User serverUser() {
        return app().userService().getRefreshedCurrentUser().subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Launches the app and taps a button of the sign-in choice. */
    void openFromChoice(String button, Class<? extends Activity> screen) {
        host.launch();
        assertTrue(host.screen(), host.waitFor(LoginOrSignupActivity.class, 20000));
        host.click(button);
        assertTrue(host.screen(), host.waitFor(screen, 10000));
    }

    /** A signed-up user with a pool opens "my account" from the profile, once it shows the account. */
    void openAccount() {
        String email = newEmail();
        signUp(email);
        createPool("Garden pool");
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        host.click("profileButton");
        assertTrue(host.screen(), host.waitFor(ProfileActivity.class, 20000));
        host.click("myAccount");
        assertTrue(host.screen(), host.waitFor(AccountActivity.class, 20000) && host.waitForText(email, 20000));
    }

    boolean toastShown(int text) {
        return host.runUntil(h -> ShadowToast.showedToast(text(text)), 20000);
    }

    /** The toast a tap shows at once (a form rule), or null. */
    String toastAfterClick(String button) {
        int before = ShadowToast.shownToastCount();
        host.click(button);
        return ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null;
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
