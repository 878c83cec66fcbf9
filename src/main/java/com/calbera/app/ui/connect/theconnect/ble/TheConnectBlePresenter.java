/*
 * Drives the step that attaches a scanned device to the user's active pool once its network has
 * been chosen. startScans subscribes to card-state changes, stores the latest server status and
 * copies of the scanned BLE and Wi‑Fi devices in fields, and pushes filtered lists to the view
 * through handleDevices; it then disconnects other device types, clears scan data and requests a
 * status read. installConnect later reads those same device fields for analytics, attaches the
 * equipment by its MAC address and hands off to connectGoToMonitoring, which reports the outcome.
 * setConnectedWifiDevice must run before any card change arrives, because handleDevices reads its
 * names.
 */
package com.calbera.app.ui.connect.theconnect.ble;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.actions.ConnectServerStatusAction;
import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;
import com.calbera.app.data.model.measure.Mac;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class TheConnectBlePresenter extends CalberaBasePresenter<TheConnectBleView> {

    private final PoolService poolService;
    private final DevicesManagerService devicesManagerService;
    private final CardConnectActionService cardConnectActionService;
    private final AnalyticsService analyticsService;
    private final int CONNECT_SERVER_STATUS_ID = new ConnectServerStatusAction().getIdentifier();
    /**
     * Replaced wholesale on each card change; installConnect reads whatever lists were last
     * stored, so it sees empty lists until the first change arrives.
     */
    private List<ConnectScannedDevice> bleDevices = new ArrayList<>();
    private List<ConnectScannedDevice> wifiDevices = new ArrayList<>();
    private ConnectServerStatus status = null;
    private Mac connectMacAddress;
    /**
     * The network chosen earlier; handleDevices keeps only Wi‑Fi results whose name1 and name2
     * match it.
     */
    private ConnectScannedDevice filterWifiDevice;

    @Inject
    TheConnectBlePresenter(PoolService poolService,
                           DevicesManagerService devicesManagerService,
                           CardConnectActionService cardConnectActionService,
                           AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.devicesManagerService = devicesManagerService;
        this.cardConnectActionService = cardConnectActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    void setConnectedWifiDevice(ConnectScannedDevice device) {
        this.filterWifiDevice = device;
    }

    void setConnectMacAddress(Mac macAddress) {
        this.connectMacAddress = macAddress;
    }

    void startScans() {
        // clearObservers runs before observeCardChange; each card change then refreshes the status
        // and both device lists and redraws the view.
        getConnectCardActionObserver(cardConnectActionService)
                .clearObservers()
                .observeCardChange(cardState -> {
                    status = ((ConnectCardState) cardState.cardState).serverStatus;
                    // The map values are copied into new lists, so later changes to the card
                    // state's maps do not alter the lists held here.
                    bleDevices = new ArrayList<>(((ConnectCardState) cardState.cardState).scannedBleDevices.values());
                    wifiDevices = new ArrayList<>(((ConnectCardState) cardState.cardState).scannedWifiDevices.values());
                    handleDevices(status, bleDevices, wifiDevices);
                });

        // Disconnect failures are swallowed by onErrorComplete so clearing scan data and reading
        // the status still run; defer delays each service call until the previous step has
        // completed. Work runs on the io scheduler, results come back on the main thread, and
        // errors are only logged.
        Disposable disposableExecCmd = devicesManagerService
                .disconnectAllBut(Collections.singletonList(DeviceType.CONNECT))
                .onErrorComplete()
                .andThen(Completable.defer(cardConnectActionService::clearWifiAndBleScanData))
                .andThen(Completable.defer(cardConnectActionService::readStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {}, Timber::e);
        disposables.add(disposableExecCmd);
    }

    void installConnect() {
        // Without a MAC there is nothing to attach, so the view is told and no request is made.
        if (connectMacAddress == null) {
            Timber.e("Failed to attach setDevice: its mac is null");
            mvpView.attachingConnectFailed();
            return;
        }

        // Signal strength per scanned name for analytics: BLE devices with the same name overwrite
        // each other, and every Wi‑Fi device uses the single key "wifi", so only the last one's db
        // survives; Wi‑Fi db values -50 then -60 leave "wifi" mapped to -60.
        final Map<String, Integer> connectDevices = new HashMap<>();

        for (ConnectScannedDevice bleDev : bleDevices) {
            if (bleDev != null) {
                connectDevices.put(bleDev.getName(), bleDev.db);
            }
        }

        for (ConnectScannedDevice wifiDev : wifiDevices) {
            if (wifiDev != null) {
                connectDevices.put("wifi", wifiDev.db);
            }
        }

        this.analyticsService.getAnalytic().connectLocationValidated(connectDevices);

        // The active pool is fetched, the raw MAC is attached to it as equipment, the pool is
        // fetched again with true and its value discarded, then the MQTT connection starts; only
        // if every step completes is the equipment-added event logged and monitoring set,
        // otherwise the view gets connectIsSetup(false, false).
        Disposable disposable = poolService.getActivePool(false)
                .flatMap((Pool pool) -> poolService.attachPoolEquipment(pool.id, new AttachPoolEquipment(Mac.getRawMacAddress(connectMacAddress.toString()), "0000", "Calbera_Connect")))
                .flatMapCompletable((PoolEquipment equipmentLink) -> poolService.getActivePool(true).ignoreElement())
                .andThen(Completable.defer(devicesManagerService::connectAndSubscribeToMqtt))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    this.analyticsService.getAnalytic().equipmentAdded(DeviceType.CONNECT);
                    connectGoToMonitoring();
                }, (Throwable throwable) -> {
                    Timber.e(throwable);
                    mvpView.connectIsSetup(false, false);
                });

        disposables.add(disposable);
    }

    private void connectGoToMonitoring() {
        // Sets monitoring mode, then waits 500 ms more before reporting; the attach has already
        // succeeded here, so the success and error paths both report connectIsSetup(true, false).
        Disposable disposable = cardConnectActionService.setRunningModeMonitoring()
                .andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mvpView.connectIsSetup(true, false);
                }, (Throwable throwable) -> {
                    Timber.e(throwable);
                    mvpView.connectIsSetup(true, false);
                });

        disposables.add(disposable);
    }

    /**
     * Runs the given command off the main thread and reports a failure to the view as
     * attachingConnectFailed; success is only logged.
     */
    private void execConnectCommand(Completable runCommand) {
        Disposable disposable = runCommand
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Timber.d("COMMAND EXECUTED");
                }, throwable -> {
                    Timber.e(throwable);
                    mvpView.attachingConnectFailed();
                });

        disposables.add(disposable);
    }

    private void restartConnect() {
        // A failed reset is logged without telling the view.
        Disposable disposable = cardConnectActionService.reset()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, (Throwable throwable) -> {
                    Timber.e(throwable);
                });

        disposables.add(disposable);
    }

    private void handleDevices(ConnectServerStatus status, List<ConnectScannedDevice> bleDevices, List<ConnectScannedDevice> wifiDevices) {
        // A BLE result is kept only when it is non-null, complete and its trimmed name maps to a
        // known DeviceType. For Wi‑Fi, a result with name2 set is dropped when the chosen
        // network's name2 is null.
        List<ConnectScannedDevice> bleList = ListUtils.filter(bleDevices, device -> device != null && device.isComplete() && DeviceName.getDeviceType(device.getName().trim()) != DeviceType.UNKNOWN);
        // Keep only the wifi devices matching the selected network
        List<ConnectScannedDevice> wifiList = ListUtils.filter(wifiDevices, device ->
                device != null &&
                        device.isComplete() &&
                        device.name1.equals(filterWifiDevice.name1) && (
                            (device.name2 == null && filterWifiDevice.name2 == null)
                            || (filterWifiDevice.name2 != null && filterWifiDevice.name2.equals(device.name2))
                        )
        );

        // The combined list holds the BLE results first, then the Wi‑Fi results, each in filtered
        // order.
        List<ConnectScannedDevice> wifiBleList = new ArrayList<>(bleList);
        wifiBleList.addAll(wifiList);

        // All three view updates run on every card change, even when the lists have not changed.
        mvpView.updateBleDevices(bleList);
        mvpView.updateWifiDevices(wifiList, status);
        mvpView.updateWifiBleDevices(wifiBleList);
    }
}
