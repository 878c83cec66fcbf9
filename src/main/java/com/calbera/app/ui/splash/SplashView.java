package com.calbera.app.ui.splash;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.ui.base.BaseMvpView;

/**
 * The screen the app goes on to once the splash checks are done.
 */
interface SplashView extends BaseMvpView {

    void showLoginOrSignup();

    /**
     * Signed in, but no account goes with these credentials yet. email may be empty.
     */
    void showSignup(String email);

    void showTerms(User user);

    void showCreateOrJoinPool();

    void showMain();
}
