/*
 * Builds the launch screen with an animated background, passes the demo-removal flag from its
 * intent to the presenter, and then acts as the presenter's view. Each show method starts one
 * destination screen and closes the splash through a shared helper. The presenter is attached in
 * onCreate only after injection, and it is detached in onDestroy before the superclass tears down.
 */
package com.calbera.app.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity;
import com.calbera.app.ui.auth.select.LoginOrSignupActivity;
import com.calbera.app.ui.auth.signup.AuthSignupActivity;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.infos.cgu.CguActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import javax.inject.Inject;

/**
 * Launcher screen. It shows the app name while the presenter finds where to start, then replaces
 * itself with that screen.
 */
public class SplashActivity extends CalberaBaseActivity implements SplashView {

    /**
     * Written by getStartIntent and read in onCreate, so both sides must use this same key.
     */
    private static final String REMOVE_DEMO_MODE_EXTRA = "REMOVE_DEMO_MODE_EXTRA";

    @Inject
    SplashPresenter splashPresenter;

    /**
     * isRemoveDemoMode turns the demo off before the usual checks.
     */
    public static Intent getStartIntent(Context context, boolean isRemoveDemoMode) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Stored as a boolean extra. onCreate reads it with a false default, so only an intent
        // built by this method with true removes the demo.
        intent.putExtra(REMOVE_DEMO_MODE_EXTRA, isRemoveDemoMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // animatedBackground is not declared here and comes from the base activity. addContentView
        // adds it as an extra view after the inflated layout.
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        // Injection fills splashPresenter, so it must run before attachView and start below.
        getActivityComponent().inject(this);

        splashPresenter.attachView(this);
        // The launcher intent has no extra: the demo stays as it is
        splashPresenter.start(getIntent().getBooleanExtra(REMOVE_DEMO_MODE_EXTRA, false));
    }

    @Override
    protected void onDestroy() {
        // The view is dropped before the superclass destroys the activity.
        splashPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoginOrSignup() {
        open(LoginOrSignupActivity.getStartIntent(this));
    }

    @Override
    public void showSignup(String email) {
        open(AuthSignupActivity.getStartIntent(this, email));
    }

    @Override
    public void showTerms(User user) {
        open(CguActivity.getStartIntent(this, user));
    }

    @Override
    public void showCreateOrJoinPool() {
        open(CreateOrJoinPoolActivity.getStartIntent(this));
    }

    @Override
    public void showMain() {
        open(MainActivity.getStartIntent(this));
    }

    /**
     * Each destination goes through this helper. Because finish runs after the next screen starts,
     * the splash leaves the back stack and Back from the destination does not return here.
     */
    private void open(Intent intent) {
        startActivity(intent);
        nextViewTransition();
        finish();
    }
}
