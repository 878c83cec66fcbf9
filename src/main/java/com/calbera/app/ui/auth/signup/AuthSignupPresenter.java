/*
 * Runs signup for AuthSignupActivity and reports the outcome back to it. signup() picks either a
 * full signup through AuthService (email, password and profile) or a partial one through
 * UserService (profile only). Each runs on the io scheduler and is observed on the main thread.
 * Both paths share the same handling: on success, analytics events and then setupPoolAfterUserAuth
 * from the AuthPresenter base; on error, logging, a failure event and signupError on the view.
 * Each subscription is kept in the inherited disposables set.
 */
package com.calbera.app.ui.auth.signup;

import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.service.AuthService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.auth.AuthPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class AuthSignupPresenter extends AuthPresenter<AuthSignupView> {

    private final AuthService authService;
    private final UserService userService;
    private final AnalyticsService analyticsService;

    @Inject
    AuthSignupPresenter(AuthService authService,
                        UserService userService,
                        PoolService poolService,
                        CardConnectActionService cardConnectActionService,
                        DevicesManagerService devicesManagerService,
                        AnalyticsService analyticsService) {
        // The pool, card-connect and device services go only to the base class; this class keeps
        // the auth, user and analytics services.
        super(poolService, cardConnectActionService, devicesManagerService);
        this.authService = authService;
        this.userService = userService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        // Returns the same instance passed to the constructor.
        return analyticsService;
    }

    /**
     * isFullSignup is the activity's isNotSignedUp: true when no email was passed in, so a
     * password is present.
     */
    void signup(String email, String pwd, CreateUser user, boolean isFullSignup) {
        if (isFullSignup) {
            fullSignup(email, pwd, user);
        } else {
            partialSignup(user);
        }
    }

    private void fullSignup(String email, String pwd, CreateUser user) {
        // Subscribed on io so the call stays off the UI thread, and observed on the main thread
        // because both callbacks touch the view.
        Disposable disposable = authService.signup(email, pwd, user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userSignedUp -> {
                            signupAnalyticsSucceed(userSignedUp, user);
                            setupPoolAfterUserAuth(userSignedUp);
                        },
                        (error) -> {
                            Timber.e(error);
                            analyticsService.getAnalytic().signupFailed(error);
                            // Only a FirebaseAuthUserCollisionException counts as an existing
                            // email; any other error gets the generic message.
                            mvpView.signupError(error instanceof FirebaseAuthUserCollisionException);
                        }
                );
        disposables.add(disposable);
    }

    private void partialSignup(CreateUser user) {
        // Only the CreateUser is sent; this mode has no password.
        Disposable disposable = userService
                .afterSignup(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userSignedUp -> {
                            signupAnalyticsSucceed(userSignedUp, user);
                            setupPoolAfterUserAuth(userSignedUp);
                        },
                        (error) -> {
                            Timber.e(error);
                            analyticsService.getAnalytic().signupFailed(error);
                            mvpView.signupError(error instanceof FirebaseAuthUserCollisionException);
                        }
                );
        disposables.add(disposable);
    }

    private void signupAnalyticsSucceed(User userSignedUp, CreateUser user) {
        // The generic success event fires for every signup, and the type-specific one follows; for
        // example, PROFESSIONAL sends signupSucceed and then signupProfessionalSuccceed. An
        // account type matching neither branch gets only the generic event.
        analyticsService.getAnalytic().signupSucceed(userSignedUp.id, userSignedUp.email);
        if (user.accountType == User.UserAccountType.INDIVIDUAL) {
            analyticsService.getAnalytic().signupIndividualSucceed(userSignedUp.id, userSignedUp.email);
        } else if (user.accountType == User.UserAccountType.PROFESSIONAL) {
            analyticsService.getAnalytic().signupProfessionalSuccceed(userSignedUp.id, userSignedUp.email);
        }
    }
}
