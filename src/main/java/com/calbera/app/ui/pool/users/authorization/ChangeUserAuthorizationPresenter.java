/*
 * Performs permission changes and removals for one pool member on behalf of
 * ChangeUserAuthorizationView. The fragment first stores the pool id and authorization through
 * setInitialData. changePermission and removePermission then run PoolService calls on the io
 * scheduler and report on the main thread through authChanged and authRemoved. Each subscription
 * is added to the base presenter's disposables.
 */
package com.calbera.app.ui.pool.users.authorization;

import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ChangeUserAuthorizationPresenter extends CalberaBasePresenter<ChangeUserAuthorizationView> {

    private final UserService userService;
    private final PoolService poolService;
    private final AnalyticsService analyticsService;
    private int poolId;
    private PoolAuthorization poolAuthorization;

    @Inject
    public ChangeUserAuthorizationPresenter(UserService userService,
                                            PoolService poolService, AnalyticsService analyticsService) {
        this.userService = userService;
        this.poolService = poolService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    /**
     * Must run before the two actions below; until then poolAuthorization is null and they return
     * without effect.
     */
    void setInitialData(int poolId, PoolAuthorization poolAuthorization) {
        this.poolId = poolId;
        this.poolAuthorization = poolAuthorization;
    }

    void changePermission(PoolPermission newPermission) {
        if (null == this.poolAuthorization) {
            return;
        }

        // This analytics event is sent before the request starts, so it is recorded even when the
        // change later fails.
        analyticsService.getAnalytic().permissionChangeValidated(poolAuthorization.user.id, poolAuthorization.permission);

        // Reload the active pool when the current user changed its own permission
        Disposable disposable = userService.getCurrentUser()
                .flatMapCompletable(user -> poolService.changePoolAuthorization(poolId, poolAuthorization, newPermission)
                        .andThen(Completable.defer(() -> user.id == poolAuthorization.user.id
                                ? poolService.getActivePool(true).ignoreElement()
                                : Completable.complete())))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The authorization object is updated only after the change and any pool
                    // reload succeed, so a failure leaves it with its old permission.
                    poolAuthorization.permission = newPermission;
                    mvpView.authChanged(poolAuthorization);
                }, e -> {
                    Timber.e(e);
                    // Any error, whether from fetching the current user, from the change itself or
                    // from the pool reload, reaches the view as null.
                    mvpView.authChanged(null);
                });
        disposables.add(disposable);
    }

    void removePermission() {
        if (null == this.poolAuthorization) {
            return;
        }

        Disposable disposable = poolService.removePoolAuthorization(poolId, poolAuthorization.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Unlike in changePermission, the event here is logged only after the removal
                    // completes.
                    analyticsService.getAnalytic().poolUserDeleted(poolAuthorization.user.id);
                    mvpView.authRemoved(true);
                }, e -> {
                    Timber.e(e);
                    mvpView.authRemoved(false);
                });
        disposables.add(disposable);
    }
}
