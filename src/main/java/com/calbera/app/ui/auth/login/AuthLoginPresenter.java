/*
 * Signs a user in with email and password, or sends a password reset mail, and reports the outcome
 * to the login view. login first leaves the demo if it is on, then calls the auth service. The
 * work runs on the io scheduler and its results come back on the main thread, where success
 * records analytics and sets up pools, and failure is mapped by exception type to one view
 * message. Each subscription is added to the inherited disposables so it ends with the presenter.
 */
package com.calbera.app.ui.auth.login;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.calbera.app.data.model.calbera.exceptions.UserAccountDoesNotExistException;
import com.calbera.app.data.service.AuthService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.auth.AuthPresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Email and password sign-in. The demo is turned off first, so the user's own pools are set up
 * after the sign-in.
 */
public class AuthLoginPresenter extends AuthPresenter<AuthLoginView> {

    private final AuthService authService;
    private final DemoService demoService;
    private final AnalyticsService analyticsService;

    @Inject
    public AuthLoginPresenter(PoolService poolService,
                              AuthService authService,
                              DemoService demoService,
                              CardConnectActionService cardConnectActionService,
                              DevicesManagerService devicesManagerService,
                              AnalyticsService analyticsService) {
        super(poolService, cardConnectActionService, devicesManagerService);
        this.authService = authService;
        this.demoService = demoService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    void login(String email, String password) {
        // authService.login is called while the chain is built, but the Single it returns is
        // subscribed only after leaveDemo completes, so sign-in never starts before the demo is
        // removed. An error from removeDemo skips the sign-in and goes to the error branch below.
        Disposable disposable = leaveDemo()
                .andThen(authService.login(email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    analyticsService.getAnalytic().loginSucceed(user.id, user.email);
                    setupPoolAfterUserAuth(user);
                }, error -> {
                    Timber.e(error);
                    analyticsService.getAnalytic().loginFailed(error);
                    // The missing-account case is checked first; any error that matches none of
                    // these types ends in loginFailed.
                    if (error instanceof UserAccountDoesNotExistException) {
                        mvpView.accountDoesNotExist(email);
                    } else if (error instanceof FirebaseAuthInvalidUserException) {
                        mvpView.unknownEmail();
                    } else if (error instanceof FirebaseAuthInvalidCredentialsException) {
                        mvpView.wrongPassword();
                    } else {
                        mvpView.loginFailed();
                    }
                });
        disposables.add(disposable);
    }

    void resetPassword(String email) {
        Disposable disposable = authService.resetPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mvpView.passwordResetSent(true), error -> {
                    Timber.e(error);
                    // Only an unknown user gets its own message; every other failure reports the
                    // reset as not sent.
                    if (error instanceof FirebaseAuthInvalidUserException) {
                        mvpView.unknownEmail();
                    } else {
                        mvpView.passwordResetSent(false);
                    }
                });
        disposables.add(disposable);
    }

    private Completable leaveDemo() {
        // A failing demo check counts as demo off, so it cannot block sign-in. For example, a read
        // error yields false and the Completable finishes at once.
        return demoService.demoIsEnabled()
                .onErrorReturnItem(false)
                .flatMapCompletable(enabled -> enabled ? demoService.removeDemo() : Completable.complete());
    }
}
