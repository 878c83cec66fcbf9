package com.calbera.app.ui.splash;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.exceptions.PoolDoesNotExistException;
import com.calbera.app.data.model.calbera.exceptions.UserAccountDoesNotExistException;
import com.calbera.app.data.service.AuthService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Decides where the app starts: the demo, the sign-in choice, the end of a signup, the terms, the
 * pool creation, or the home screen once the active pool's devices were asked to connect.
 */
public class SplashPresenter extends CalberaBasePresenter<SplashView> {

    private final AuthService authService;
    private final UserService userService;
    private final PoolService poolService;
    private final DemoService demoService;
    private final DevicesManagerService devicesManagerService;

    @Inject
    SplashPresenter(AuthService authService,
                    UserService userService,
                    PoolService poolService,
                    DemoService demoService,
                    DevicesManagerService devicesManagerService) {
        this.authService = authService;
        this.userService = userService;
        this.poolService = poolService;
        this.demoService = demoService;
        this.devicesManagerService = devicesManagerService;
    }

    void start(boolean isRemoveDemoMode) {
        Completable removeDemo = isRemoveDemoMode ? demoService.removeDemo() : Completable.complete();

        Disposable disposable = removeDemo
                .doOnError(Timber::e)
                .onErrorComplete()
                .andThen(demoService.demoIsEnabled().onErrorReturnItem(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(demoEnabled -> {
                    // The demo pool is already the active pool and needs no account
                    if (demoEnabled) {
                        mvpView.showMain();
                    } else {
                        checkUser();
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    checkUser();
                });
        disposables.add(disposable);
    }

    /**
     * Resumes the previous session. Without one the user chooses to sign in or up; credentials
     * without an account finish their signup.
     */
    private void checkUser() {
        Disposable disposable = authService.relogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if (!user.acceptedLatestTerms) {
                        mvpView.showTerms(user);
                    } else {
                        setupPool();
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    if (throwable instanceof UserAccountDoesNotExistException) {
                        showSignupWithKnownEmail();
                    } else {
                        mvpView.showLoginOrSignup();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The e-mail is the one of the last cached user, when there is one. Empty otherwise: it is still
     * the profile-only signup, as the credentials exist (the server knows their e-mail).
     */
    private void showSignupWithKnownEmail() {
        Disposable disposable = userService.getCurrentUser()
                .map(user -> user.email != null ? user.email : "")
                .onErrorReturnItem("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mvpView::showSignup, Timber::e);
        disposables.add(disposable);
    }

    /**
     * A user without any pool creates or joins one. Otherwise the devices of the active pool are
     * connected before the home screen opens; a failed connection or pool load is left to the home
     * screen.
     */
    private void setupPool() {
        Disposable disposable = poolService.setupDefaultPool()
                .flatMap(pool -> devicesManagerService.connectAfterPoolSelection()
                        .doOnError(Timber::e)
                        .onErrorComplete()
                        .toSingleDefault(true))
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof PoolDoesNotExistException) return Single.just(false);
                    Timber.e(throwable);
                    return Single.just(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasPool -> {
                    if (hasPool) {
                        mvpView.showMain();
                    } else {
                        mvpView.showCreateOrJoinPool();
                    }
                }, Timber::e);
        disposables.add(disposable);
    }
}
