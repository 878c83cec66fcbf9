/*
 * Runs actions on a Connect card through two action DAOs, one for BLE and one for the cloud link,
 * and keeps the shared card state in step with what they report. Scan, wifi, reset and status
 * reads go to the BLE DAO; status writes, OTA updates and device configs go to the cloud DAO. The
 * constructor subscribes to both DAOs' action streams, so each reported attribute update is
 * applied to the card state on the main thread, tagged with its action identifier. Pin codes are
 * refused, time reset does nothing, and info requests fail.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.AttributeAction;
import com.calbera.app.data.dao.card.connect.ConnectActionDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectCardAttribute;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiAuthType;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiPassword;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiSSID;
import com.calbera.app.data.model.calbera.ConnectDeviceConfig;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.service.state.AbstractCardStateService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CardConnectActionService extends BaseActionService<ConnectCardState> {
    private final ConnectActionDao bleActionDao;
    private final ConnectActionDao mqttActionDao;

    @Inject
    public CardConnectActionService(AbstractCardStateService<ConnectCardState> cardStateService, @Named("ConnectBleActionDao") ConnectActionDao bleActionDao, @Named("ConnectCloudActionDao") ConnectActionDao mqttActionDao) {
        super(cardStateService);

        this.mqttActionDao = mqttActionDao;
        // Both DAOs are subscribed to right away, and the returned Disposables are not kept. This
        // works before bleActionDao is assigned because observeDao uses its argument, not the
        // field.
        observeDao(bleActionDao);
        observeDao(mqttActionDao);
        this.bleActionDao = bleActionDao;
    }

    @Override
    public void setDevice(ConnectedDevice device) {
        // Both DAOs get the same device, so BLE and cloud actions address one card.
        bleActionDao.setDevice(device);
        mqttActionDao.setDevice(device);
    }

    @Override
    public Single<PinCodeResult> setPinCode(String code) {
        // This always fails, because a Connect card has no pin code.
        return Single.error(new RuntimeException("Connect device does not have pincode !"));
    }

    @Override
    public Completable resetTime(boolean installation) {
        return Completable.complete();
    }

    @Override
    public Completable getCardInfo2() {
        return Completable.error(new RuntimeException("Not implemented"));
    }

    public Completable startBleScan() {
        return bleActionDao.startBleScan();
    }

    public Completable clearWifiAndBleScanData() {
        // Reads the current state, empties the three scan lists in place, and saves it. The
        // Completable ends when the save emits, and the saved value is discarded.
        return cardStateService.getCardState()
                .flatMapCompletable(cardState -> {
                    cardState.mqttBleScannedDevices.clear();
                    cardState.scannedBleDevices.clear();
                    cardState.scannedWifiDevices.clear();
                    return cardStateService.saveCardState(cardState)
                            .ignoreElement();
                });
    }

    public Completable stopBleScan() {
        return bleActionDao.stopBleScan();
    }

    public Completable startWifiScan() {
        return bleActionDao.startWifiScan();
    }

    public Completable stopWifiScan() {
        return bleActionDao.stopWifiScan();
    }

    public Completable connectWifiWithWPS() {
        return bleActionDao.connectWifiWithWPS();
    }

    public Completable setRunningModeMonitoring() {
        return bleActionDao.setRunningModeToMonitoring();
    }

    public Completable setRunningModePositionning() {
        return bleActionDao.setRunningModeToPositionning();
    }

    public Completable readMacAddress() {
        return bleActionDao.readMacAddress();
    }

    public Completable readStatus() {
        return bleActionDao.readStatus();
    }

    public Completable writeStatus() {
        return mqttActionDao.writeStatus();
    }

    public Completable readWifiSSID() {
        return bleActionDao.readWifiSSID();
    }

    /**
     * Scan data is cleared first. If clearing fails, the reset command is never sent.
     */
    public Completable reset() {
        return clearWifiAndBleScanData()
            .andThen(bleActionDao.resetCommand());
    }

    /**
     * Erasing memory follows the same order as reset: the local scan lists are cleared, and only
     * then is the erase command sent.
     */
    public Completable eraseMemory() {
        return clearWifiAndBleScanData()
            .andThen(bleActionDao.eraseMemoryCommand());
    }

    public Completable connectToWifi(ConnectWifiSSID ssid, ConnectWifiPassword password, ConnectWifiAuthType authType) {
        // Each step is deferred, so its DAO call is made only after the previous step completes,
        // not when the chain is built. The SSID, password and auth type are written in that order,
        // then a two second wait comes before the connect command. An error at any step skips the
        // remaining steps.
        return Completable.defer(() -> bleActionDao.writeWifiSSID(ssid))
                .andThen(Completable.defer(() -> bleActionDao.writeWifiPassword(password)))
                .andThen(Completable.defer(() -> bleActionDao.writeWifiAuthType(authType)))
                .andThen(Completable.defer(() -> Completable.timer(2, TimeUnit.SECONDS)))
                .andThen(Completable.defer(bleActionDao::connectWifiWithSSID));
    }

    /**
     * Connects using whatever SSID and credentials were last written to the card, without writing
     * them again.
     */
    public Completable reconnectLastWifi() {
        return bleActionDao.connectWifiWithSSID();
    }

    public Completable startOtaUpdate(DfuRecord record) {
        return mqttActionDao.otaUpdate(record);
    }

    @Deprecated
    public Completable setDevicesConfig(List<ConnectDeviceConfig> configs) {
        return mqttActionDao.setDevicesConfig(configs);
    }

    private void observeDao(ConnectActionDao dao) {
        Observable<AttributeAction<ConnectCardState, ConnectCardAttribute>> observable = dao.observeActions();
        // A DAO that offers no action stream is skipped, so it contributes no state updates.
        if (observable == null) {
            return;
        }
        // Stream work is subscribed on the io scheduler, but updates are applied on the main
        // thread, so state changes from both DAOs run one at a time there.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> cardStateService.updateCardState(state -> {
                    // Exceptions from applying an update are logged and swallowed inside the
                    // update lambda, so they do not propagate out of updateCardState.
                    try {
                        result.action.updateCard(state, result.update);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }, result.action.getIdentifier()));
    }

    /**
     * The demo state is created right away when this is called, not on subscription. The
     * Completable it returns is already complete.
     */
    public Completable setupDemo() {
        cardStateService.createDemo();
        return Completable.complete();
    }
}
