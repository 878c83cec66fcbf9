/*
 * Loads a pool together with its user authorizations, keeps the last good result, and hands it to
 * the view. It also asks the service to transfer ownership and reports success or failure. Both
 * requests run on the io scheduler and deliver on the main thread. Their subscriptions go into the
 * base class's disposables.
 */
package com.calbera.app.ui.pool.users;

import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 *
 * Presenter handling transfer & user list operations
 */
public class PoolUsersPresenter extends CalberaBasePresenter<PoolUsersView> {

    private final PoolService poolService;
    private final AnalyticsService analyticsService;

    /**
     * Exposes the injected analytics service to the base presenter.
     */
    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Inject
    public PoolUsersPresenter(PoolService poolService,
                              AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.analyticsService = analyticsService;
    }

    /**
     * Null until the first successful load. A later failed load does not clear it, so getLastData
     * can return older data.
     */
    private PoolData data;

    /**
     * Pairs a pool with its authorization list; its constructor matches the zip combiner in
     * loadData.
     */
    static class PoolData {

        final Pool pool;
        final List<PoolAuthorization> authorizations;

        PoolData(Pool pool,
                 List<PoolAuthorization> authorizations) {
            this.pool = pool;
            this.authorizations = authorizations;
        }
    }

    PoolData getLastData() {
        return data;
    }

    void loadData(int poolId) {
        // zip waits for both requests and builds PoolData from the pair. If either one fails, only
        // the error branch runs.
        Disposable d = Single.zip(poolService.getPool(poolId),
                poolService.getPoolAuthorizations(poolId),
                PoolData::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pr -> {
                    // Cached before the callback so the view can already call getLastData inside
                    // poolLoaded.
                    data = pr;
                    mvpView.poolLoaded(pr);
                }, e -> {
                    Timber.e(e);
                    // null tells the view the load failed.
                    mvpView.poolLoaded(null);
                });
        disposables.add(d);
    }

    /**
     * Transfer property to a new user
     *
     * @param poolId id of the pool
     * @param userId id of the new owner
     */
    void transferProperty(int poolId, int userId) {
        // The transfer result carries no value; only completion or an error decides which callback
        // runs.
        Disposable d = poolService.transferProperty(poolId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mvpView.propertyTransfered(true);
                }, e -> {
                    Timber.e(e);
                    // false tells the view the transfer failed.
                    mvpView.propertyTransfered(false);
                });
        disposables.add(d);
    }
}
