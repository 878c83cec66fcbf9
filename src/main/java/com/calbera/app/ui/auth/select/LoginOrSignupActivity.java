/*
 * Screen offering login, signup or skipping ahead to the main screen. Login and signup are started
 * for a result under one shared request code. A RESULT_OK from either of them, or the later
 * button, goes through close(), which brings MainActivity forward and finishes this screen.
 */
package com.calbera.app.ui.auth.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.ui.auth.login.AuthLoginActivity;
import com.calbera.app.ui.auth.signup.AuthSignupActivity;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

public class LoginOrSignupActivity extends CalberaBaseActivity {

    /**
     * Request code shared by the login and signup launches; onActivityResult checks only this
     * code, so a result from either child is handled the same way.
     */
    private static final int LOGIN_OR_SIGNUP = 184;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginOrSignupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_signup);
        animatedBackground = new CalberaAnimatedBackground(this);
        // The animated background is added as a second content view on top of the inflated layout,
        // using its own layout params.
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.account_login_or_signup_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child leaves this screen open so the user can choose again.
        if (requestCode == LOGIN_OR_SIGNUP && resultCode == RESULT_OK) {
            close();
        }
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        onBackPressed();
    }

    @OnClick(R.id.loginButton)
    void loginButtonClicked() {
        startActivityForResult(AuthLoginActivity.getStartIntent(this), LOGIN_OR_SIGNUP);
        nextViewTransition();
    }

    @OnClick(R.id.signupButton)
    void signupButtonClicked() {
        // A null email makes the signup screen run its full mode, with the email and password
        // fields shown.
        startActivityForResult(AuthSignupActivity.getStartIntent(this, null), LOGIN_OR_SIGNUP);
        nextViewTransition();
    }

    @OnClick(R.id.laterButton)
    void laterButtonClicked() {
        close();
    }

    private void close() {
        Intent main = MainActivity.getStartIntent(this);
        // CLEAR_TOP clears activities stacked above an existing MainActivity; finish() then
        // removes this screen so back cannot return to it.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main);
        nextViewTransition();
        finish();
    }
}
