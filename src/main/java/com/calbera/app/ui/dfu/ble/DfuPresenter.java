/*
 * Runs a firmware-update screen. On attach it checks whether a CONNECT-type device is present and
 * enabled. If so, it only warns. Otherwise it starts three flows: a 4-second Bluetooth scan for
 * devices named like "calbera_…_", card observers that record each card's firmware version, and
 * loading the device list, which requests card info for online devices. Recorded versions in
 * devicesFirmwareVersions feed checkForUpdates, whose records in devicesNewFirmwares feed the
 * single- and multi-device update methods. Devices found by the scan are updated by matching their
 * names against update URLs. reconnectToDevices restores connections afterwards, based on
 * hasConnect and hasUpdated.
 */
package com.calbera.app.ui.dfu.ble;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.phme.actions.PhMeCardInfo2Action;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCardInfo2Action;
import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.DfuRecord;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.data.service.devices.ble.CalberaBleService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import timber.log.Timber;

public class DfuPresenter extends CalberaBasePresenter<DfuView> {

    /**
     * Action ids used to filter card changes. Electrolyzer cards are filtered by the electrolyzer
     * info action id, and all other card types by the pH info action id. Each id is read once from
     * a throwaway instance when the class loads.
     */
    private static final int SEL_FM_VERSION_ID = new ElectrolyzerCardInfo2Action().id;
    private static final int FM_VERSION_ID = new PhMeCardInfo2Action().id;

    /* Services */

    private final DevicesManagerService devicesManagerService;
    private final CardSelActionService cardSelActionService;
    private final CardRedoxActionService cardRedoxActionService;
    private final CardPhMeActionService cardPhMeActionService;
    private final CardPhPumpActionService cardPhPumpActionService;
    private final CardTemperatureActionService cardTemperatureActionService;
    private final MqttService mqttService;
    private final AnalyticsService analyticsService;

    /* Disposables */

    private Disposable scanDisposable;

    /* Attributes */

    private final List<ConnectedDevice> connectedDevices = new ArrayList<>();
    /**
     * Pending firmware records per device type, filled by checkForUpdates and read by both start
     * methods. A type with no entry has no update to run.
     */
    private final Map<DeviceType, DfuRecord> devicesNewFirmwares = new HashMap<>();
    /**
     * Latest firmware version reported by each card type. checkForUpdates iterates this map, so
     * only types whose card has already reported get checked.
     */
    private final Map<DeviceType, Integer> devicesFirmwareVersions = new HashMap<>();

    /**
     * Caches the CONNECT presence check made in init. It steers the first branch of
     * reconnectToDevices.
     */
    private boolean hasConnect = false;
    /**
     * Becomes true once a single-device update reports a status, which makes reconnectToDevices
     * re-add the available devices.
     */
    private boolean hasUpdated = false;
    /**
     * Keyed by Bluetooth address, so repeated advertisements from one device keep a single entry.
     */
    private final Map<String, ConnectorDevice> brokenDevices = new HashMap<>();

    /* Lifecycle */

    @Inject DfuPresenter(DevicesManagerService devicesManagerService,
            CardSelActionService cardSelActionService,
            CardRedoxActionService cardRedoxActionService, CardPhMeActionService cardPhMeActionService,
            CardPhPumpActionService cardPhPumpActionService,
            CardTemperatureActionService cardTemperatureActionService,
            MqttService mqttService, AnalyticsService analyticsService) {
        this.devicesManagerService = devicesManagerService;
        this.cardSelActionService = cardSelActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.cardPhPumpActionService = cardPhPumpActionService;
        this.cardTemperatureActionService = cardTemperatureActionService;
        this.mqttService = mqttService;
        this.analyticsService = analyticsService;
    }

    @Override public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override public void attachView(DfuView mvpView) {
        super.attachView(mvpView);
        // init runs on every attach, so each attach repeats the CONNECT check and, in the normal
        // branch, the scan and list loading.
        init();
    }

    void init() {
        // In the shown code, progress is hidden again only in the warning branch.
        mvpView.showProgress(true);

        // hasConnect is written in doOnSuccess, before observeOn, so it is already set when the
        // subscriber runs on the main thread.
        scanDisposable = devicesManagerService.hasDeviceType(DeviceType.CONNECT)
                .doOnSuccess(b -> hasConnect = b)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // The warning needs both conditions. For example, a CONNECT device that is
                    // present but disabled still takes the normal branch. There, observeCards runs
                    // before getDevicesList, so the card observers are registered before card info
                    // is requested.
                    if (b && devicesManagerService.isConnectEnabled()){
                        mvpView.showConnectWarning();
                        mvpView.showProgress(false);
                    } else {
                        mvpView.showDefaultIndication();
                        scanForDFUBrokenDevices();
                        observeCards();
                        getDevicesList();
                    }
                    scanDisposable.dispose();
                }, Timber::e);

        disposables.add(scanDisposable);
    }

    void checkForUpdates() {
        // Sends one independent check per recorded type. A found record is stored and shown, and
        // an error shows a null record for that type only. Because one pH card fills both PH_ME
        // and PH_ON, a single pH card leads to two checks.
        devicesFirmwareVersions.forEach((type, integer) -> {
            Disposable disposable = devicesManagerService.checkForUpdate(type, integer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dfuRecord -> {
                        // Analytics receives the version passed through convertDeviceVersion,
                        // while checkForUpdate above receives the raw integer.
                        analyticsService.getAnalytic().updateFound(type, CalberaBleService.convertDeviceVersion(integer));
                        devicesNewFirmwares.put(type, dfuRecord);

                        mvpView.setUpdateStatus(type, dfuRecord);
                    }, e -> mvpView.setUpdateStatus(type, null));
            disposables.add(disposable);
        });
    }

    /**
     * Only online devices with a pending record go into the map, so offline devices and those
     * without an update are skipped. If none qualify, an empty map still goes to updateDevices.
     */
    void startDFUForDevices() {
        HashMap<DeviceType, DfuRecord> devices = new HashMap<>();
        for (ConnectedDevice device : ListUtils.filter(connectedDevices, device -> device.isOnline)) {
            DeviceType type = device.getDeviceType();
            // The map is keyed by type, so two online devices of the same type collapse into one
            // entry.
            if (devicesNewFirmwares.get(type) != null) {
                devices.put(type, devicesNewFirmwares.get(type));
            }
        }
        analyticsService.getAnalytic().checkAndUpdateButtonTapped();
        startDFUForDevices(devices);
    }

    void startDfuForDevice(DeviceType type) {
        DfuRecord newFirmware = devicesNewFirmwares.get(type);

        // Without a known record, the view gets NOT_AVAILABLE with progress 0. No update starts
        // and no analytics event is sent.
        if (newFirmware == null) {
            mvpView.updateStatus(new DeviceUpdateStatus(type, DeviceUpdateStatus.NOT_AVAILABLE, 0f));
            return;
        }

        analyticsService.getAnalytic().checkAndUpdateButtonTapped();

        mvpView.updateStarted();
        Disposable disposable = devicesManagerService.updateDevice(type, newFirmware)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // Each progress status is forwarded. Completion and error each end the flow
                    // with their own view call.
                    mvpView.updateStatus(status);
                    hasUpdated = true;
                }, e -> {
                    Timber.e(e);
                    mvpView.errorUpdating();
                }, () -> mvpView.updateCompleted());

        disposables.add(disposable);
    }

    void reconnectToDevices() {
        // There are three cases, checked in order: CONNECT present and enabled reconnects over
        // MQTT; otherwise, after an update, the available devices are re-added; otherwise nothing
        // needs restoring and success is reported at once. isConnectEnabled is read again here, so
        // it may differ from its value in init.
        if (hasConnect && devicesManagerService.isConnectEnabled()) {
            Disposable disposable = devicesManagerService.connectAndSubscribeToMqtt()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> mvpView.reconnected(true), e -> {
                        Timber.e(e);
                        mvpView.reconnected(false);
                    });
            disposables.add(disposable);
        } else if (hasUpdated) {
            Disposable disposable = devicesManagerService.addAllAvailableDevicesAfterDFU()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> mvpView.reconnected(true), e -> {
                        Timber.e(e);
                        mvpView.reconnected(false);
                    });
            disposables.add(disposable);
        } else {
            mvpView.reconnected(true);
        }
    }

    /* Private methods */

    private void getDevicesList() {
        // Get available and connected devices and mix them
        Disposable disposable = Single
                .zip(devicesManagerService.getAvailableDevices(true),
                        devicesManagerService.getConnectedDevices(true),
                        (availableDevices, connectedDevices) -> {
                            // zip waits for both lists. A device counts as online when any
                            // connected device has the same type value. Example: available
                            // ELECTROLYZER and REDOX with only REDOX connected gives REDOX online
                            // and ELECTROLYZER offline.
                            Timber.d("Available devices: %s", availableDevices.size());
                            Timber.d("Connected devices: %s", connectedDevices.size());
                            for (ConnectedDevice availableDevice : availableDevices) {
                                // Resetting the flag first keeps a stale true value from surviving
                                // when no match is found.
                                availableDevice.isOnline = false;
                                for (ConnectedDevice connectedDevice : connectedDevices) {
                                    if (availableDevice.type == connectedDevice.type) {
                                        availableDevice.isOnline = true;
                                        break;
                                    }
                                }
                            }
                            return availableDevices;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectedDevices -> {
                    // Get firmware versions
                    this.connectedDevices.clear();
                    // CONNECT-type entries are removed, so they appear neither in the view list
                    // nor in the card-info requests.
                    this.connectedDevices.addAll(ListUtils.filter(connectedDevices, device ->
                            device.type != DeviceType.CONNECT.value
                    ));
                    mvpView.refreshDevices(this.connectedDevices);
                    // Card info is requested only for devices marked online.
                    getFirwmareVersions(ListUtils.filter(this.connectedDevices, device -> device.isOnline));
                }, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Each observer reacts only to its action id. On a change it stores the card's firmware
     * version and pushes it to the view, and a later report overwrites an earlier one.
     */
    private void observeCards() {
        // SEL
        getSelCardActionObserver(cardSelActionService)
                .observeCardChange(electrolyzerCardState -> {
                    devicesFirmwareVersions.put(DeviceType.ELECTROLYZER, electrolyzerCardState.cardState.cardInfo2.firmwareVersion);

                    mvpView.updateDeviceFirmwareVersion(DeviceType.ELECTROLYZER, electrolyzerCardState.cardState.cardInfo2.firmwareVersion);
                }, SEL_FM_VERSION_ID);

        // pH, ON & Redox
        getPhCardActionObserver(cardPhMeActionService)
                .observeCardChange(phState -> {
                    // One pH card reading is written for both PH_ME and PH_ON.
                    devicesFirmwareVersions.put(DeviceType.PH_ME, phState.cardState.cardInfo2.firmwareVersion);
                    devicesFirmwareVersions.put(DeviceType.PH_ON, phState.cardState.cardInfo2.firmwareVersion);

                    mvpView.updateDeviceFirmwareVersion(DeviceType.PH_ME, phState.cardState.cardInfo2.firmwareVersion);
                    mvpView.updateDeviceFirmwareVersion(DeviceType.PH_ON, phState.cardState.cardInfo2.firmwareVersion);
                }, FM_VERSION_ID);
        getRedoxCardActionObserver(cardRedoxActionService)
                .observeCardChange(redoxState -> {
                    devicesFirmwareVersions.put(DeviceType.REDOX, redoxState.cardState.cardInfo2.firmwareVersion);

                    mvpView.updateDeviceFirmwareVersion(DeviceType.REDOX, redoxState.cardState.cardInfo2.firmwareVersion);
                }, FM_VERSION_ID);

        // Temperature
        getTemperatureCardActionObserver(cardTemperatureActionService)
                .observeCardChange(temperatureState -> {
                    devicesFirmwareVersions.put(DeviceType.TEMPERATURE, temperatureState.cardState.cardInfo2.firmwareVersion);

                    mvpView.updateDeviceFirmwareVersion(DeviceType.TEMPERATURE, temperatureState.cardState.cardInfo2.firmwareVersion);
                }, FM_VERSION_ID);

        // pH Pump
        getPhPumpCardActionObserver(cardPhPumpActionService)
                .observeCardChange(phPumpState -> {
                    devicesFirmwareVersions.put(DeviceType.PH_PUMP, phPumpState.cardState.cardInfo2.firmwareVersion);

                    mvpView.updateDeviceFirmwareVersion(DeviceType.PH_PUMP, phPumpState.cardState.cardInfo2.firmwareVersion);
                }, FM_VERSION_ID);
    }

    private void scanForDFUBrokenDevices() {
        // The timer emits an error after 4 seconds, which ends the merged stream. So onError is
        // the normal end of the scan and calls handleBrokenDevices with whatever was collected by
        // then. A discovery error takes the same path.
        Disposable disposable = Flowable.merge(devicesManagerService.discoverDevices(null),
                Flowable.timer(4, TimeUnit.SECONDS).flatMap(aLong -> Flowable.error(new TimeoutException())))
                .filter(connectorDevice -> {
                    if (connectorDevice.name == null) return false;
                    String deviceName = connectorDevice.name.toLowerCase();
                    Timber.d("Device name: %s", deviceName);
                    // Case-insensitive. A name must start with "calbera_" and end with "_" to
                    // count as broken. Devices without a name are dropped.
                    return deviceName.startsWith("Calbera_".toLowerCase())
                            && deviceName.endsWith("_".toLowerCase());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectorDevice -> {
                    Timber.d("Broken device: %s", connectorDevice);
                    // Seeing the same address again overwrites the earlier entry.
                    brokenDevices.put(connectorDevice.address, connectorDevice);
                }, e -> handleBrokenDevices());
        disposables.add(disposable);
    }

    private void getFirwmareVersions(List<ConnectedDevice> devices) {
        // Get firmware versions for the devices to update
        Disposable disposable = Completable
                .mergeDelayError(ListUtils.map(devices, device -> devicesManagerService.getCardInfos2(device.getDeviceType())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Timber::e);
        disposables.add(disposable);
    }

    private void startDFUForDevices(HashMap<DeviceType, DfuRecord> newFirmwares) {
        // Status events are streamed to the view as updateDevices emits them. The map size is
        // logged at start and at completion.
        Timber.d("Starting updates for %s devices..", newFirmwares.size());
        mvpView.updateStarted();
        Disposable disposable = devicesManagerService.updateDevices(newFirmwares)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    Timber.d("Update status: %s", status);
                    mvpView.updateStatus(status);
                }, e -> {
                    Timber.e(e, "Device update  error");
                    mvpView.errorUpdating();
                }, () -> {
                    Timber.d("Update completed for %s devices !", newFirmwares.size());
                    mvpView.updateCompleted();
                });
        disposables.add(disposable);
    }

    private void handleBrokenDevices() {
        Timber.d("Broken devices count: %s", brokenDevices.size());
        // With no broken devices found, the method returns without calling the view.
        if (brokenDevices.size() == 0) {
            return;
        }

        Collection<ConnectorDevice> collection = brokenDevices.values();
        mvpView.updateStarted();
        // Records are resolved first. Then concat subscribes to each device's update flowable only
        // after the previous one completes, so updates run one at a time. An error in any of them
        // stops the rest and calls errorUpdating. An empty map completes at once and calls
        // updateCompleted.
        Disposable disposable = getDFULastFirmwareURL(new ArrayList<>(collection))
                .toFlowable()
                .flatMap(devicesAndFirmwares -> Flowable.concat(updateBrokenDevices(devicesAndFirmwares)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    Timber.d("Broken device update status: %s", status);
                    mvpView.updateStatus(status);
                }, e -> {
                    Timber.e(e, "Broken device update error");
                    mvpView.errorUpdating();
                }, () -> {
                    Timber.d("Update completed for %s broken devices !", brokenDevices.size());
                    mvpView.updateCompleted();
                });
        disposables.add(disposable);
    }

    private Single<Map<ConnectorDevice, DfuRecord>> getDFULastFirmwareURL(List<ConnectorDevice> devices) {
        // One checkForUpdate per device, with the type taken from its name and a null version, run
        // in list order by concat. reduce then assigns each record to a device by URL. A record
        // that matches no unclaimed device is logged and dropped.
        return Single.concat(ListUtils.map(devices, device -> {
            DeviceType type = DeviceName.getDeviceType(device.name);
            Timber.d("Check for updates of broken device: %s", device.name);
            return devicesManagerService.checkForUpdate(type, null);
        })).reduce(new HashMap<>(), (devicesAndUrls, record) -> {
            ConnectorDevice brokenDevice = ListUtils.getOne(devices, device -> {
                Timber.d(device.name);
                String deviceName;
                // A single trailing underscore is dropped before matching. For example, a device
                // named "Calbera_X_" matches any URL containing "Calbera_X". The contains check
                // is case-sensitive, unlike the scan filter.
                if(device.name.charAt(device.name.length() - 1) == '_'){
                    deviceName = device.name.substring(0, device.name.length() - 1);
                } else {
                    deviceName = device.name;
                }
                // The containsKey check stops a later record from claiming a device already
                // matched. When several unclaimed devices match, the first in list order wins.
                return !devicesAndUrls.containsKey(device) && record.url.contains(deviceName);
            });
            if (brokenDevice != null) {
                Timber.d("Found an update for broken device: %s", brokenDevice.name);
                devicesAndUrls.put(brokenDevice, record);
                return devicesAndUrls;
            }
            Timber.w("No update found for broken device: %s !!", record.url);
            return devicesAndUrls;
        });
    }

    /**
     * Builds one update flowable per device-record pair without subscribing to them. Their order
     * follows the map's iteration order.
     */
    private List<Flowable<DeviceUpdateStatus>> updateBrokenDevices(Map<ConnectorDevice, DfuRecord> devicesAndFirmwares) {
        List<Flowable<DeviceUpdateStatus>> result = new ArrayList<>();
        devicesAndFirmwares.forEach((connectorDevice, dfuRecord) -> {
            Timber.d("Add a task to update for broken device: %s", connectorDevice.name);
            result.add(devicesManagerService.updateBrokenDevice(connectorDevice, dfuRecord));
        });
        return result;
    }

}
