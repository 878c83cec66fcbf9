/*
 * Covers the account jobs from launch through the screens, each checked against the server's
 * record as well as the UI. The jobs are signing up, signing in after a failed attempt, asking for
 * a password reset, accepting newer terms, and editing then leaving the account. Users come either
 * from the form itself or from the service helpers of AppTestCase, which set up state without the
 * screens.
 */
package com.calbera.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.calbera.app.R;
import com.calbera.app.data.dao.calbera.rtower.models.UpdateUser;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.ui.auth.login.AuthLoginActivity;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity;
import com.calbera.app.ui.auth.select.LoginOrSignupActivity;
import com.calbera.app.ui.auth.signup.AuthSignupActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.infos.WebViewConstant;
import com.calbera.app.ui.main.infos.cgu.CguActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import io.reactivex.schedulers.Schedulers;

/** The jobs of the account area, each from the app's start through its screens. */
public class AuthJobsTest extends AuthTestCase {

    @Test
    public void newUserSignsUp() {
        String email = newEmail();
        openFromChoice("signupButton", AuthSignupActivity.class);
        host.type("email", email).type("password", PASSWORD).type("firstname", "Ann").type("lastname", "Lee");
        host.click("termsAndConditionsCheckbox").click("signupButton");

        // A new individual account with no pool lands on the screen for creating or joining a
        // pool.
        assertTrue(host.screen(), host.waitFor(CreateOrJoinPoolActivity.class, 30000));
        // Reads the account back from the server, so the assertions check what was stored, not
        // what the form shows.
        User user = serverUser();
        assertEquals(email, user.email);
        assertEquals("Ann", user.firstName);
        assertEquals(User.UserAccountType.INDIVIDUAL, user.accountType);
        assertTrue(user.acceptedLatestTerms);
    }

    @Test
    public void existingUserSignsInAfterAWrongPassword() {
        String email = existingUserWithPool();
        openFromChoice("loginButton", AuthLoginActivity.class);
        host.type("email", email).type("password", "Wrong1234").click("loginButton");
        // A wrong password keeps the user on the sign-in form with a toast instead of leaving it.
        assertTrue(host.screen(), toastShown(R.string.login_error_wrong_password));
        assertTrue(host.activity() instanceof AuthLoginActivity);

        // Only the password is retyped; the email typed before stays in its field.
        host.type("password", PASSWORD).click("loginButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
    }

    @Test
    public void userAsksForPasswordReset() {
        String email = existingUserWithPool();
        openFromChoice("loginButton", AuthLoginActivity.class);
        // The reset needs only the email; no password is typed.
        host.type("email", email).click("forgottenPasswordButton");
        assertTrue(host.screen(), toastShown(R.string.login_forgotten_password_sent));
    }

    @Test
    public void userAcceptsLatestTerms() {
        signUp(newEmail());
        createPool("Garden pool");
        // Turning professional puts the account under the professional terms, not yet accepted.
        UpdateUser pro = new UpdateUser();
        pro.firstName = "Ann";
        pro.lastName = "Lee";
        pro.accountType = User.UserAccountType.PROFESSIONAL;
        app().userService().updateUser(pro).subscribeOn(Schedulers.io()).blockingGet();
        // Precondition: the server must report the terms as not accepted, or the launch below
        // would not be sent to the terms screen.
        assertFalse(serverUser().acceptedLatestTerms);

        host.launch();
        assertTrue(host.screen(), host.waitFor(CguActivity.class, 20000));
        WebView page = (WebView) host.find("webView");
        // Robolectric's WebView shadow records the last loaded URL, so this checks that the
        // professional terms page was loaded at its localized address.
        assertEquals(WebViewConstant.termsAndConditionProfessional.getLocalizedURLString(), shadowOf(page).getLastLoadedUrl());
        host.click("actionButton");

        // Accepting the terms lets the launch go on to the main screen.
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
        assertTrue(serverUser().acceptedLatestTerms);
    }

    @Test
    public void userEditsAccountAndSignsOut() {
        openAccount();

        host.type("firstname", "Anna").click("professionalCheckbox").type("professionalCompany", "Pools SA")
                .type("professionalSiret", "123456789").click("saveButton");
        assertTrue(host.screen(), toastShown(R.string.account_saved));
        User user = serverUser();
        assertEquals("Anna", user.firstName);
        assertEquals(User.UserAccountType.PROFESSIONAL, user.accountType);
        assertEquals("Pools SA", user.companyName);
        assertEquals("123456789", user.companySiren);

        host.click("logoutButton");
        assertTrue(host.screen(), host.waitFor(LoginOrSignupActivity.class, 20000));
        // Signing out must also clear the Firebase session, not only change screens.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
