/*
 * Collects an email and a password and hands them to the presenter's login, whose answer comes
 * back through the AuthLoginView callbacks. Each failure callback hides the loader again. On
 * success the shared auth flow calls poolIsSetup, which starts the device connection. Pools with
 * only BLE devices get the Bluetooth and location prompts first. connectIsSetup hides the loader
 * before the inherited handling runs. The forgotten-password button needs only the email and
 * reports through passwordResetSent without touching the loader.
 */
package com.calbera.app.ui.auth.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.auth.AuthActivity;
import com.calbera.app.ui.auth.signup.AuthSignupActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaRequireBle;
import com.calbera.app.ui.utils.CalberaRequireLocationBle;

import javax.inject.Inject;

/**
 * Sign-in form with email and password, and the forgotten-password request for the typed email.
 */
public class AuthLoginActivity extends AuthActivity implements AuthLoginView {

    @Inject
    AuthLoginPresenter authPresenter;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.password)
    TextInputEditText password;
    @BindView(R.id.loader)
    ProgressBar loader;
    @BindView(R.id.loginButton)
    View loginButton;
    @BindView(R.id.forgottenPasswordButton)
    View forgottenPasswordButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AuthLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_login);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        // Injection must come before attachView below, which would otherwise be called on a null
        // presenter.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        authPresenter.attachView(this);
        authPresenter.setScreenName(this, AnalyticScreenName.LOGIN);

        toolbarTitle.setText(R.string.login_title);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the attachView made in onCreate, before the activity itself is torn down.
        authPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void closeButtonClicked() {
        super.onBackPressed();
    }

    @OnClick(R.id.loginButton)
    void loginButtonClicked() {
        // textOf trims, so an email of only spaces becomes "" and fails the check below; a null
        // Editable gives null, which TextUtils.isEmpty also treats as empty.
        String emailAddress = textOf(email);
        String pwd = textOf(password);
        if (TextUtils.isEmpty(emailAddress) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.account_form_invalid, Toast.LENGTH_SHORT).show();
            return;
        }

        // Hidden until an error or connectIsSetup, which blocks a second request
        showLoader(true);
        authPresenter.login(emailAddress, pwd);
    }

    @OnClick(R.id.forgottenPasswordButton)
    void forgottenPasswordClicked() {
        // The reset needs the email only; the password field is ignored.
        String emailAddress = textOf(email);
        if (TextUtils.isEmpty(emailAddress)) {
            Toast.makeText(this, R.string.login_forgotten_password_missing_email, Toast.LENGTH_SHORT).show();
            return;
        }
        authPresenter.resetPassword(emailAddress);
    }

    @Override
    public void unknownEmail() {
        // Each failure callback hides the loader, so the login button is shown and a new attempt
        // can be made.
        showLoader(false);
        Toast.makeText(this, R.string.login_error_unknown_email, Toast.LENGTH_LONG).show();
    }

    @Override
    public void wrongPassword() {
        showLoader(false);
        Toast.makeText(this, R.string.login_error_wrong_password, Toast.LENGTH_LONG).show();
    }

    @Override
    public void loginFailed() {
        showLoader(false);
        Toast.makeText(this, R.string.login_error_default, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void accountDoesNotExist(String email) {
        // The credentials exist: only the account is left to create
        showLoader(false);
        // The typed email is passed on to the signup screen, and finish removes this screen so
        // going back from signup does not return here.
        startActivity(AuthSignupActivity.getStartIntent(this, email));
        nextViewTransition();
        finish();
    }

    @Override
    public void passwordResetSent(boolean success) {
        // The loader is not touched here because resetPassword never showed it.
        Toast.makeText(this, success ? R.string.login_forgotten_password_sent : R.string.login_error_default, Toast.LENGTH_LONG).show();
    }

    @Override
    public void poolIsSetup(User user, Pool pool) {
        super.poolIsSetup(user, pool);

        // With a null pool, no device connection is started from here; only the inherited handling
        // runs.
        if (pool != null) {
            if (pool.hasOnlyBleDevices()) {
                // Bluetooth first, then location; devices are connected whatever the answers
                CalberaRequireLocationBle locationBle = new CalberaRequireLocationBle(this,
                        () -> authPresenter.connectToDevices(),
                        () -> authPresenter.connectToDevices());
                new CalberaRequireBle(this, locationBle::checkPermissions, locationBle::checkPermissions)
                        .checkPermissions();
            } else {
                // A pool with any device that is not BLE-only connects straight away, with no
                // permission prompt.
                authPresenter.connectToDevices();
            }
        }
    }

    @Override
    public void connectIsSetup(boolean allBle, boolean oneBle) {
        // Hidden before the inherited handling, so the loader is gone whatever that handling does
        // next.
        showLoader(false);
        super.connectIsSetup(allBle, oneBle);
    }

    private void showLoader(boolean loading) {
        // The loader and the login button swap places, so while a request runs the button cannot
        // be tapped again.
        loader.setVisibility(loading ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private static String textOf(TextInputEditText editText) {
        Editable text = editText.getText();
        return text == null ? null : text.toString().trim();
    }
}
