package com.calbera.app.ui.auth.login;

import com.calbera.app.ui.auth.AuthView;

interface AuthLoginView extends AuthView {

    void unknownEmail();

    void wrongPassword();

    /**
     * Any other sign-in failure, such as a network error.
     */
    void loginFailed();

    /**
     * The credentials are valid but no account goes with them yet: the signup is to be finished.
     */
    void accountDoesNotExist(String email);

    void passwordResetSent(boolean success);
}
