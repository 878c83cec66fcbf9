package com.calbera.app.ui.auth;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.exceptions.PoolDoesNotExistException;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Common end of the sign-in and signup flows: activates the user's default pool, then connects
 * its devices.
 */
public abstract class AuthPresenter<V extends AuthView> extends CalberaBasePresenter<V> {

    protected final PoolService poolService;
    protected final CardConnectActionService cardConnectActionService;
    protected final DevicesManagerService devicesManagerService;

    /**
     * Pool activated by setupPoolAfterUserAuth, read by connectToDevices.
     */
    private Pool pool;

    protected AuthPresenter(PoolService poolService,
                            CardConnectActionService cardConnectActionService,
                            DevicesManagerService devicesManagerService) {
        this.poolService = poolService;
        this.cardConnectActionService = cardConnectActionService;
        this.devicesManagerService = devicesManagerService;
    }

    /**
     * A user without any pool gets poolIsSetup(user, null). Any other failure skips the device
     * connection and ends the flow, so the home screen loads what it can.
     */
    protected void setupPoolAfterUserAuth(User user) {
        Disposable disposable = poolService.setupDefaultPool()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activePool -> {
                    pool = activePool;
                    mvpView.poolIsSetup(user, activePool);
                }, throwable -> {
                    Timber.e(throwable);
                    if (throwable instanceof PoolDoesNotExistException) {
                        mvpView.poolIsSetup(user, null);
                    } else {
                        mvpView.connectIsSetup(false, false);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Drops any previous device link, then connects to the active pool (MQTT and BLE). A failed
     * connection is only logged: the flow always ends with connectIsSetup.
     */
    public void connectToDevices() {
        boolean allBle = pool != null && pool.hasOnlyBleDevices();
        boolean oneBle = pool != null && ListUtils.getOne(pool.equipments, equipment -> equipment.getDeviceType() != DeviceType.CONNECT) != null;

        Disposable disposable = devicesManagerService.disconnectAll()
                .andThen(devicesManagerService.connectAfterPoolSelection())
                .doOnError(Timber::e)
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mvpView.connectIsSetup(allBle, oneBle), Timber::e);
        disposables.add(disposable);
    }
}
