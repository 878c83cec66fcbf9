/*
 * Loads the pools shown on the pools screen and switches the user's active pool, reporting each
 * result to the view. loadPools combines the active pool, the user's pools and the current user
 * into a PoolDetails. It keeps that object so toggleFavoritePool can flip a favorite locally and
 * redraw. selectPool only remembers a choice, and changePool then applies it through a chain of
 * service calls. All work runs on the io scheduler, results arrive on the main thread, and the
 * view is given null on failure.
 */
package com.calbera.app.ui.pools;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.FirmwareService;
import com.calbera.app.data.service.HistoryService;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import timber.log.Timber;

public class PoolsPresenter extends CalberaBasePresenter<PoolsView> {
    private final PoolService poolService;
    private final UserService userService;
    private final MqttService mqttService;
    private final HistoryService historyService;
    private final DevicesManagerService devicesManagerService;
    private final AnalyticsService analyticsService;
    private final FirmwareService firmwareService;

    /**
     * The pool chosen by selectPool and applied by changePool. It stays set after changePool runs.
     */
    private Pool poolToSet;
    /**
     * The last details loaded by loadPools. It is null until that load succeeds, and
     * toggleFavoritePool needs it to be non-null.
     */
    private PoolDetails poolDetails = null;

    @Inject
    public PoolsPresenter(PoolService poolService, UserService userService,
                          MqttService mqttService, HistoryService historyService,
                          DevicesManagerService devicesManagerService,
                          AnalyticsService analyticsService,
                          FirmwareService firmwareService) {
        this.poolService = poolService;
        this.userService = userService;
        this.mqttService = mqttService;
        this.historyService = historyService;
        this.devicesManagerService = devicesManagerService;
        this.analyticsService = analyticsService;
        this.firmwareService = firmwareService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    void loadPools() {
        // zip waits for all three sources and fails if any one fails. Hidden pools are dropped
        // from the list, but allPoolsCount counts the whole list: 5 pools with 2 hidden give 3
        // listed pools and a count of 5.
        Disposable disposable = Single
                .zip(poolService.getActivePool(false), poolService.getUserPools(),
                        userService.getCurrentUser(), (pool, pools, user) -> new PoolDetails(pool, pools
                        .stream().filter(pool1 -> !pool1.isHidden).collect(Collectors.toList()), user, pools.size()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poolDetails -> {
                    this.poolDetails = poolDetails;
                    mvpView.updatePools(poolDetails);
                }, e -> {
                    Timber.e(e);
                    mvpView.updatePools(null);
                });
        disposables.add(disposable);
    }

    void selectPool(Pool pool) {
        this.poolToSet = pool;
    }

    void changePool() {
        // With nothing selected, the view gets null at once, which is the same signal it gets for
        // a failed change.
        if (poolToSet == null) {
            mvpView.activePoolChanged(null);
        } else {
            // The steps run in order and stop at the first error: clear history, set the active
            // pool by id, erase the firmware check date, disconnect all devices, disconnect MQTT,
            // then reconnect devices for the new pool. Steps that already finished are not undone.
            Disposable disposable = historyService
                    .clearHistory()
                    .andThen(poolService.setActivePool(poolToSet.id))
                    .doOnSuccess(pool -> firmwareService.eraseLastCheckDate())
                    .flatMap(pool ->
                            devicesManagerService.disconnectAll()
                            .andThen(mqttService.disconnectMqtt())
                            .andThen(devicesManagerService.connectAfterPoolSelection())
                            .toSingleDefault(pool))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pool -> {
                        // Analytics records the switch only after the whole chain has succeeded.
                        analyticsService.getAnalytic().selectedAnotherPool(pool.id, pool.name);
                        mvpView.activePoolChanged(pool);
                    }, e -> {
                        Timber.e(e);
                        mvpView.activePoolChanged(null);
                    });
            disposables.add(disposable);
        }
    }

    public void toggleFavoritePool(Pool pool) {
        // The outcome of the storage update is only logged. The screen is not told if it fails.
        Disposable disposable = poolService
                .toggleFavorite(pool)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Timber.d("Favorite toggled in local storage");
                }, e -> {
                    Timber.e(e, "Can't toggle favorite in local storage");
                });
        disposables.add(disposable);

        // The in-memory copy is flipped at once, before the storage call finishes, so the list
        // redraws without a reload. This needs an earlier successful loadPools.
        poolDetails.userPools.forEach(pool1 -> {
            if (pool1.id == pool.id) {
                pool1.isFavorite = !pool1.isFavorite;
            }
        });

        mvpView.updatePools(poolDetails);
    }

    /**
     * The snapshot sent to the view. userPools holds only pools that are not hidden, while
     * allPoolsCount includes the hidden ones.
     */
    public static class PoolDetails {
        public final Pool activePool;
        public final List<Pool> userPools;
        public final User user;
        public final int allPoolsCount;

        public PoolDetails(Pool activePool, List<Pool> userPools, User user, int allPoolsCount) {
            this.activePool = activePool;
            this.userPools = userPools;
            this.user = user;
            this.allPoolsCount = allPoolsCount;
        }
    }
}
