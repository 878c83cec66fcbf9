/*
 * Runs the network work behind the create-or-join screen and reports the outcome to the attached
 * view. create posts a new pool by name, and join accepts a sharing code. Both then make the
 * resulting pool the active one, doing the work on the io scheduler and calling back on the main
 * thread. join also drops device and MQTT connections and reconnects devices before it reports.
 * Each subscription goes into the shared disposables.
 */
package com.calbera.app.ui.auth.pool;

import com.calbera.app.data.dao.calbera.rtower.models.CreatePool;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class CreateOrJoinPoolPresenter extends CalberaBasePresenter<CreateOrJoinView> {

    private final PoolService poolService;
    private final MqttService mqttService;
    private final DevicesManagerService devicesManagerService;
    private final AnalyticsService analyticsService;

    @Inject
    CreateOrJoinPoolPresenter(PoolService poolService,
                              MqttService mqttService,
                              DevicesManagerService devicesManagerService,
                              AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.mqttService = mqttService;
        this.devicesManagerService = devicesManagerService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    void create(String name) {
        CreatePool createPool = new CreatePool();
        createPool.name = name;

        Disposable disposable = poolService.createPool(createPool)
                .flatMap(pool -> poolService.setActivePool(pool.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pool -> {
                    analyticsService.getAnalytic().createPoolSucceed(pool.id, pool.name);
                    mvpView.poolCreated(pool);
                }, e -> {
                    Timber.e(e);
                    mvpView.createPoolFailed();
                });

        disposables.add(disposable);
    }

    void join(String sharingCode) {
        Disposable disposable = poolService.acceptInvitation(sharingCode)
                .flatMap(pool -> poolService.setActivePool(pool.id))
                .flatMap(pool -> devicesManagerService.disconnectAll()
                        .andThen(mqttService.disconnectMqtt())
                        .andThen(devicesManagerService.connectAfterPoolSelection())
                        .onErrorComplete()
                        .toSingleDefault(pool))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pool -> {
                    // The sharing code logged here is the upper-cased value the activity passed
                    // in.
                    analyticsService.getAnalytic().joinPoolSucceed(sharingCode, pool.id);
                    mvpView.poolJoined(pool);
                }, e -> {
                    Timber.e(e);
                    mvpView.joinPoolFailed();
                });

        disposables.add(disposable);
    }

}
