package com.calbera.app.ui.account;

import com.calbera.app.data.dao.calbera.rtower.models.UpdateUser;
import com.calbera.app.data.service.AuthService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Loads and updates the signed-in user's account, and signs out.
 */
public class AccountPresenter extends CalberaBasePresenter<AccountView> {

    private final AuthService authService;
    private final DemoService demoService;
    private final UserService userService;
    private final PoolService poolService;
    private final DevicesManagerService devicesManagerService;
    private final AnalyticsService analyticsService;

    @Inject
    public AccountPresenter(AuthService authService,
                            DemoService demoService,
                            UserService userService,
                            PoolService poolService,
                            DevicesManagerService devicesManagerService,
                            AnalyticsService analyticsService) {
        this.authService = authService;
        this.demoService = demoService;
        this.userService = userService;
        this.poolService = poolService;
        this.devicesManagerService = devicesManagerService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void initView() {
        Disposable disposable = userService.getRefreshedCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> mvpView.updateUser(user), throwable -> {
                    Timber.e(throwable);
                    mvpView.updateUser(null);
                });
        disposables.add(disposable);
    }

    void updateUser(UpdateUser updateUser) {
        Disposable disposable = userService.updateUser(updateUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    analyticsService.getAnalytic().accountUpdated();
                    mvpView.userUpdated(true);
                    mvpView.updateUser(user);
                }, throwable -> {
                    Timber.e(throwable);
                    mvpView.userUpdated(false);
                });
        disposables.add(disposable);
    }

    /**
     * Drops the device links, signs out, then forgets the active pool and any demo, so the next
     * start asks to sign in. Sign-out goes on even when a device cannot be disconnected.
     */
    void logout() {
        analyticsService.getAnalytic().accountLogout();
        Disposable disposable = devicesManagerService.disconnectAll()
                .doOnError(Timber::e)
                .onErrorComplete()
                .andThen(authService.logout())
                .andThen(poolService.removeActivePool())
                .andThen(demoService.removeDemo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mvpView.loggedOut(), throwable -> {
                    Timber.e(throwable);
                    mvpView.loggedOut();
                });
        disposables.add(disposable);
    }
}
