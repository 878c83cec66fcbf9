/*
 * Checks the form rules and error paths of sign-up, sign-in and account editing through the
 * screens. Rules that apply before any network call are read at once with toastAfterClick, while
 * server errors are awaited with toastShown. Two tests make Firebase credentials without an
 * account, then check that signing in and a plain launch both resume the sign-up with names only.
 */
package com.calbera.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calbera.app.R;
import com.calbera.app.ui.auth.login.AuthLoginActivity;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity;
import com.calbera.app.ui.auth.signup.AuthSignupActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The rules of the sign-up, sign-in and account forms, and their error paths. */
public class AuthRulesTest extends AuthTestCase {

    @Test
    public void signupNeedsTermsThenAStrongPassword() {
        openFromChoice("signupButton", AuthSignupActivity.class);
        host.type("email", newEmail()).type("firstname", "Ann").type("lastname", "Lee").type("password", "weak");
        // The terms are checked before the password.
        assertEquals(text(R.string.account_login_or_signup_error_missing_terms), toastAfterClick("signupButton"));

        host.click("termsAndConditionsCheckbox");
        // Each password breaks one rule: no capital, no lower-case letter, no digit, then too
        // short at four characters.
        for (String password : new String[]{"abcdefg1", "ABCDEFG1", "Abcdefgh", "Abc1"}) {
            host.type("password", password);
            // The password is the assertion message, so a failure names the one that passed.
            assertEquals(password, "Le mot de passe est invalide", toastAfterClick("signupButton"));
        }
        assertTrue(host.activity() instanceof AuthSignupActivity);
        // No Firebase user exists, so the rejected forms never reached credential creation.
        assertNull("no credentials were made", FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signupWithATakenEmailSaysSo() {
        String email = existingUserWithPool();
        openFromChoice("signupButton", AuthSignupActivity.class);
        host.type("email", email).type("password", PASSWORD).type("firstname", "Bob").type("lastname", "Ray");
        host.click("termsAndConditionsCheckbox").click("signupButton");

        assertTrue(host.screen(), toastShown(R.string.account_login_or_signup_error_existing_email));
        assertTrue(host.activity() instanceof AuthSignupActivity);
        assertNotNull("the form can be sent again", host.find("signupButton"));
    }

    @Test
    public void signInAndResetErrors() {
        openFromChoice("loginButton", AuthLoginActivity.class);
        host.type("email", newEmail());
        // With no password, the form rule fires before any server call.
        assertEquals(text(R.string.account_form_invalid), toastAfterClick("loginButton"));
        host.type("password", PASSWORD).click("loginButton");
        // With a password the request goes out, and the server rejects the unknown email.
        assertTrue(host.screen(), toastShown(R.string.login_error_unknown_email));

        // Clears recorded toasts; otherwise showedToast would still match the sign-in error and
        // pass without the reset's own toast.
        ShadowToast.reset();
        host.click("forgottenPasswordButton");
        assertTrue(host.screen(), toastShown(R.string.login_error_unknown_email));
        host.type("email", "");
        // An empty email is caught by the form before the reset request.
        assertEquals(text(R.string.login_forgotten_password_missing_email), toastAfterClick("forgottenPasswordButton"));
        assertTrue(host.activity() instanceof AuthLoginActivity);
    }

    @Test
    public void signInWithoutAccountFinishesTheSignup() {
        String email = credentialsOnly();
        // Signed out, so the login form is what resumes the sign-up; the next test keeps the
        // session and resumes it from a launch.
        FirebaseAuth.getInstance().signOut();
        openFromChoice("loginButton", AuthLoginActivity.class);
        host.type("email", email).type("password", PASSWORD).click("loginButton");
        finishProfileOnlySignup(email);
    }

    @Test
    public void startWithoutAccountFinishesTheSignup() {
        String email = credentialsOnly();
        host.launch();
        finishProfileOnlySignup(email);
    }

    /** Credentials made, but the app stopped before the account was. */
    private static String credentialsOnly() {
        String email = newEmail();
        app().authService(); // the app points Firebase Auth at its sign-in server
        // Tasks.await blocks and refuses to run on the main thread, so the call runs on the io
        // scheduler.
        Single.fromCallable(() -> Tasks.await(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD)))
                .subscribeOn(Schedulers.io()).blockingGet();
        return email;
    }

    private void finishProfileOnlySignup(String email) {
        assertTrue(host.screen(), host.waitFor(AuthSignupActivity.class, 20000));
        // The profile-only form has no password field, as the credentials already exist.
        assertNull("email and password are not asked again", host.find("password"));
        host.type("firstname", "Ann").type("lastname", "Lee").click("termsAndConditionsCheckbox").click("signupButton");

        assertTrue(host.screen(), host.waitFor(CreateOrJoinPoolActivity.class, 30000));
        assertEquals(email, serverUser().email);
    }

    @Test
    public void accountNeedsBothNames() {
        openAccount();

        // A last name of only a space counts as missing.
        host.type("lastname", " ");
        assertEquals(text(R.string.account_form_invalid), toastAfterClick("saveButton"));
        // Gives any save a second to reach the server; the last name must still be the one signUp
        // gave.
        host.run(1000);
        assertEquals("Lee", serverUser().lastName);
    }
}
