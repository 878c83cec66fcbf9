/*
 * Sign-up view contract: AuthView plus a sign-up error callback.
 */
package com.calbera.app.ui.auth.signup;

import com.calbera.app.ui.auth.AuthView;

interface AuthSignupView extends AuthView {

    void signupError(boolean displaySnackbar);
}
