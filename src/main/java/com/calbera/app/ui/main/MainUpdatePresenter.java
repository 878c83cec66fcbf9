/*
 * Checks, once per presenter when firmwareService allows it, whether any available device has
 * newer firmware, and tells the view when one does. Attaching the view triggers init, which reads
 * the first available-device list, registers a firmware-info observer per device type and watches
 * connection changes. Each connected-devices emission is followed four seconds later by an info-2
 * request per card. Replies reach the observers, become version strings and go to
 * getLatestFirmwareVersion, which starts one update check per type. devicesUpdatesChecks and
 * devicesUpdatesCheckings track progress, and all subscriptions share the disposables composite,
 * which is dropped as a whole when a check date is saved.
 */
package com.calbera.app.ui.main;

import com.playmoweb.android.utils.ListUtils;
import com.playmoweb.android.utils.StringUtils;
import com.calbera.app.data.model.cards.phme.actions.PhMeCardInfo2Action;
import com.calbera.app.data.model.cards.phpump.actions.PhPumpCardInfo2Action;
import com.calbera.app.data.model.cards.redox.actions.RedoxCardInfo2Action;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCardInfo2Action;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCardInfo2Action;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.FirmwareService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.data.service.devices.ble.CalberaBleService;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Presenter for MainView that handles only firmware update checks. The constructor just stores the
 * injected services, and all work starts from attachView.
 */
public class MainUpdatePresenter extends CalberaBasePresenter<MainView> {

    /**
     * Message ids of each card's info-2 action, read once at class load by building a throwaway
     * action instance. Each observe method passes its id to observeCardChange together with the
     * callback; the connect card has no such id.
     */
    private final static int SEL_FM_VERSION_ID = new ElectrolyzerCardInfo2Action().id;
    private final static int PH_ME_FM_VERSION_ID = new PhMeCardInfo2Action().id;
    private final static int PH_PUMP_VERSION_ID = new PhPumpCardInfo2Action().id;
    private final static int REDOX_VERSION_ID = new RedoxCardInfo2Action().id;
    private final static int TEMP_VERSION_ID = new TemperatureCardInfo2Action().id;
    private final FirmwareService firmwareService;
    private final DevicesManagerService deviceServiceManager;

    private final CardSelActionService cardSelActionService;
    private final CardRedoxActionService cardRedoxActionService;
    private final CardPhMeActionService cardPhMeActionService;
    private final CardPhPumpActionService cardPhPumpActionService;
    private final CardTemperatureActionService cardTemperatureActionService;
    private final CardConnectActionService cardConnectActionService;

    /**
     * Per device type, false from the moment the type appears in the available-device list until
     * its update check ends, and true after either outcome. observeDeviceConnection re-asks only
     * types still false, and areAllDevicesChecked waits until no false value remains.
     */
    private Map<DeviceType, Boolean> devicesUpdatesChecks = new HashMap<>();
    /**
     * Types whose update check has started. Entries are only ever added in this class, so
     * checkForUpdate runs at most once per type for the life of the presenter, even if the device
     * later reports another version.
     */
    private List<DeviceType> devicesUpdatesCheckings = new ArrayList<>();

    /**
     * Set only once the check actually starts. If firmwareService says no check is due, it stays
     * false, so a later attachView asks again.
     */
    private boolean initied = false;

    @Inject
    public MainUpdatePresenter(
            FirmwareService firmwareService,
            DevicesManagerService deviceServiceManager,
            CardSelActionService cardSelActionService,
            CardRedoxActionService cardRedoxActionService,
            CardPhMeActionService cardPhMeActionService,
            CardPhPumpActionService cardPhPumpActionService,
            CardTemperatureActionService cardTemperatureActionService,
            CardConnectActionService cardConnectActionService) {
        this.firmwareService = firmwareService;
        this.deviceServiceManager = deviceServiceManager;
        this.cardSelActionService = cardSelActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.cardPhPumpActionService = cardPhPumpActionService;
        this.cardTemperatureActionService = cardTemperatureActionService;
        this.cardConnectActionService = cardConnectActionService;
    }

    @Override
    public void attachView(MainView mvpView) {
        super.attachView(mvpView);
        // Runs on every attach. The initied guard inside init keeps a re-attach from starting a
        // second set of subscriptions.
        init();
    }

    /**
     * Init the presenter based on current firmwareService state
     */
    private void init(){
        if(!initied && firmwareService.shouldUpdatesBeChecked()){
            initied = true;
            getAvailableDevicesAndObserveFirmwares();
        }
    }

    /**
     * Ask for firmware versions of available devices and observe them
     */
    private void getAvailableDevicesAndObserveFirmwares(){

        // Observe available devices
        Disposable disposable = deviceServiceManager.getAvailableDevices()
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        devices -> {
                            // firstOrError takes only the first device list, so devices that
                            // appear later are never added to devicesUpdatesChecks. With no
                            // devices there is nothing to check, so the date is saved as if the
                            // check had completed, and whatever the composite holds at that moment
                            // is cancelled.
                            if(ListUtils.isEmptyOrNull(devices)){
                                firmwareService.saveCheckDate(new Date());
                                disposables.dispose();
                                // A disposed CompositeDisposable immediately disposes anything
                                // added to it afterwards, so a new one is needed for later
                                // subscriptions to live.
                                disposables = new CompositeDisposable();
                                return;
                            }
                            // Start observing firmware versions
                            for(DeviceType type: ListUtils.map(devices, ConnectedDevice::getDeviceType)){
                                Timber.d("observeFirmwareVersion for deviceType %s", type.analyticsKey);
                                devicesUpdatesChecks.put(type, false);
                                observeFirmwareVersion(type);
                            }
                            // Observe connection states
                            observeDeviceConnection();
                        },
                        Timber::e
                );
        disposables.add(disposable);

        // 4 sec after receiving connected devices, ask them for their firmware version
        disposable = deviceServiceManager.getConnectedDevices()
                .delay(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        devices -> {
                            // This subscription is not limited to the first emission. Every
                            // connected-devices list, four seconds after it arrives, triggers an
                            // info-2 request per card, and the answers come back through the card
                            // observers, not here. CONNECT has no request case, so it is skipped.
                            Timber.d("4 seconds delay, askForFirmwareVersion for %s types", devices.size());
                            for(DeviceType type: ListUtils.map(devices, ConnectedDevice::getDeviceType)){
                                askForFirmwareVersion(type);
                            }
                        },
                        Timber::e
                );
        // Kept in the same composite, so any later dispose of disposables also stops these delayed
        // requests.
        disposables.add(disposable);
    }

    /**
     * Ask again for firmware versions when a device connection state changes
     */
    private void observeDeviceConnection(){
        Timber.d("Start observing device connection");
        // Reacts to every state change, not only to new connections, so a device that drops and
        // returns is asked again while its check is still pending.
        Disposable disposable = deviceServiceManager.observeDevicesStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        deviceConnector -> {
                            // containsKey is tested first because get on a missing key returns
                            // null, and negating that unboxed value would throw. Types absent from
                            // the first device list are therefore ignored.
                            Timber.d("Get connection state for %s = %s", deviceConnector.type.analyticsKey, deviceConnector.state);
                            // Only ask again for devices whose update check is not done yet
                            if(devicesUpdatesChecks.containsKey(deviceConnector.type) && !devicesUpdatesChecks.get(deviceConnector.type)){
                                askForFirmwareVersion(deviceConnector.type);
                            }
                        },
                        Timber::e
                );
        disposables.add(disposable);
    }

    /*
    ###############################
    FIRMWARE OBSERVATION
    ###############################
     */


    /**
     * Observe firmware version based on device type
     * @param type the type of hardware device
     */
    private void observeFirmwareVersion(DeviceType type){
        // PH_ME and PH_ON share the PH Me card service, but the type is passed through so the
        // version is reported and tracked under the device's own type. A type with no case here
        // gets no observer, so its entry in devicesUpdatesChecks stays false.
        switch(type){
            case ELECTROLYZER:
                observeElectrolyzerFWVersion();
                break;
            case PH_ME:
                observePHMeFWVersion(type);
                break;
            case PH_ON:
                observePHMeFWVersion(type);
                break;
            case PH_PUMP:
                observePHPumpFWVersion();
                break;
            case REDOX:
                observeRedoxFWVersion();
                break;
            case TEMPERATURE:
                observeTemperatureFWVersion();
                break;
            case CONNECT:
                observeConnectFWVersion();
                break;
            default:
                break;
        }
    }

    /**
     * Ask for firmware version based on device type
     * @param type the type of hardware device
     */
    private void askForFirmwareVersion(DeviceType type){
        // Only sends the request; each reply is handled by the matching observer. CONNECT falls to
        // default, so its version comes only from whatever the connect observer receives.
        switch(type){
            case ELECTROLYZER:
                askForElectrolyzerFirmware();
                break;
            case PH_ME:
                askForPhMeFirmware();
                break;
            case PH_ON:
                askForPhMeFirmware();
                break;
            case PH_PUMP:
                askForPhPumpFirmware();
                break;
            case REDOX:
                askForRedoxFirmware();
                break;
            case TEMPERATURE:
                askForTemperatureFirmware();
                break;
            default:
                break;
        }
    }


    // ELECTROLYZER

    /**
     * Register a callback that gets triggered every time the electrolyzer firmware info changes
     */
    private void observeElectrolyzerFWVersion(){
        // Each reply is converted by CalberaBleService.convertDeviceVersion into the string that
        // goes to checkForUpdate and is later shown to the user as the current version.
        getSelCardActionObserver(cardSelActionService)
                .observeCardChange(cardEvent -> {
                    Timber.d("Get firmwareVersion for %s = %s", DeviceType.ELECTROLYZER.analyticsKey, cardEvent.cardState.cardInfo2.firmwareVersion);
                    getLatestFirmwareVersion(DeviceType.ELECTROLYZER, CalberaBleService.convertDeviceVersion(cardEvent.cardState.cardInfo2.firmwareVersion));
                }, SEL_FM_VERSION_ID);
    }

    /**
     * Ask electrolyzer for firmware
     */
    private void askForElectrolyzerFirmware(){
        // Completion is ignored because the version arrives through the observer from
        // observeElectrolyzerFWVersion. Errors are only logged, so a failed request leaves the
        // type pending until a connection change or a connected-devices emission asks again.
        Disposable disposable = cardSelActionService.getCardInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {

                        },
                        Timber::e
                );
        disposables.add(disposable);
    }


    // PH_ME

    /**
     * Register a callback that gets triggered every time the PH firmware info changes
     */
    private void observePHMeFWVersion(final DeviceType type){
        // The captured type decides which map entry the result updates, since this one service
        // serves both PH_ME and PH_ON.
        getPhCardActionObserver(cardPhMeActionService)
                .observeCardChange(cardEvent -> {
                    Timber.d("Get firmwareVersion for %s = %s", type.analyticsKey, cardEvent.cardState.cardInfo2.firmwareVersion);
                    getLatestFirmwareVersion(type, CalberaBleService.convertDeviceVersion(cardEvent.cardState.cardInfo2.firmwareVersion));
                }, PH_ME_FM_VERSION_ID);
    }

    /**
     * Ask Ph for firmware
     */
    private void askForPhMeFirmware(){
        // Completion is ignored; the reply comes through the PH observer, and a failure is only
        // logged.
        Disposable disposable = cardPhMeActionService.getCardInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {

                        },
                        Timber::e
                );
        disposables.add(disposable);
    }


    // PH_PUMP

    /**
     * Register a callback that gets triggered every time the PH pump firmware info changes
     */
    private void observePHPumpFWVersion(){
        // Same flow as the electrolyzer observer, filtered by PH_PUMP_VERSION_ID and reported as
        // PH_PUMP.
        getPhPumpCardActionObserver(cardPhPumpActionService)
                .observeCardChange(cardEvent -> {
                    Timber.d("Get firmwareVersion for %s = %s", DeviceType.PH_PUMP.analyticsKey, cardEvent.cardState.cardInfo2.firmwareVersion);
                    getLatestFirmwareVersion(DeviceType.PH_PUMP, CalberaBleService.convertDeviceVersion(cardEvent.cardState.cardInfo2.firmwareVersion));
                }, PH_PUMP_VERSION_ID);
    }

    /**
     * Ask Ph pump for firmware
     */
    private void askForPhPumpFirmware(){
        // Completion is ignored; the version reaches the pump observer instead.
        Disposable disposable = cardPhPumpActionService.getCardInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {

                        },
                        Timber::e
                );
        disposables.add(disposable);
    }


    // REDOX

    /**
     * Register a callback that gets triggered every time the redox card firmware info changes
     */
    private void observeRedoxFWVersion(){
        // Same flow as the electrolyzer observer, filtered by REDOX_VERSION_ID and reported as
        // REDOX.
        getRedoxCardActionObserver(cardRedoxActionService)
                .observeCardChange(cardEvent -> {
                    Timber.d("Get firmwareVersion for %s = %s", DeviceType.REDOX.analyticsKey, cardEvent.cardState.cardInfo2.firmwareVersion);
                    getLatestFirmwareVersion(DeviceType.REDOX, CalberaBleService.convertDeviceVersion(cardEvent.cardState.cardInfo2.firmwareVersion));
                }, REDOX_VERSION_ID);
    }

    /**
     * Ask redox card for firmware
     */
    private void askForRedoxFirmware(){
        Disposable disposable = cardRedoxActionService.getCardInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {

                        },
                        Timber::e
                );
        disposables.add(disposable);
    }


    // TEMPERATURE

    /**
     * Register a callback that gets triggered every time the temperature card firmware info changes
     */
    private void observeTemperatureFWVersion(){
        // Same flow as the electrolyzer observer, filtered by TEMP_VERSION_ID and reported as
        // TEMPERATURE.
        getTemperatureCardActionObserver(cardTemperatureActionService)
                .observeCardChange(cardEvent -> {
                    Timber.d("Get firmwareVersion for %s = %s", DeviceType.TEMPERATURE.analyticsKey, cardEvent.cardState.cardInfo2.firmwareVersion);
                    getLatestFirmwareVersion(DeviceType.TEMPERATURE, CalberaBleService.convertDeviceVersion(cardEvent.cardState.cardInfo2.firmwareVersion));
                }, TEMP_VERSION_ID);
    }

    /**
     * Ask temperature card for firmware
     */
    private void askForTemperatureFirmware(){
        // Completion is ignored; the version reaches the temperature observer instead.
        Disposable disposable = cardTemperatureActionService.getCardInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {

                        },
                        Timber::e
                );
        disposables.add(disposable);
    }


    // CONNECT

    /**
     * Register a callback that gets triggered every time the connect card state changes
     */
    private void observeConnectFWVersion(){
        // Unlike the other cards, the connect card's version is read from cardState.version and
        // passed on unconverted, and no action id is given to observeCardChange.
        getConnectCardActionObserver(cardConnectActionService)
                .observeCardChange(cardEvent -> {
                    Timber.d("Get firmwareVersion for %s = %s", DeviceType.CONNECT.analyticsKey, cardEvent.cardState.version.firmwareVersion);
                    getLatestFirmwareVersion(DeviceType.CONNECT, cardEvent.cardState.version.firmwareVersion);
                });
    }


    /*
    ###############################
    FIRMWARE UPDATES CHECKS
    ###############################
     */


    /**
     * Check whether a newer firmware is available for this deviceType
     * @param type the type of device
     * @param firmwareVersion the current deviceType firmware version
     */
    private void getLatestFirmwareVersion(final DeviceType type, final String firmwareVersion){
        // Skip empty or "0" versions
        if(StringUtils.isEmpty(firmwareVersion) || "0".equals(firmwareVersion)){
            // Returning here does not mark the type as checked. A device that only reports an
            // empty or "0" version therefore keeps a false entry, and areAllDevicesChecked never
            // cleans up for it.
            return;
        }
        // A reply arriving while, or after, this type's check runs is dropped. Repeated info-2
        // requests therefore never cause a second checkForUpdate.
        if(devicesUpdatesCheckings.contains(type)){
            return;
        }

        // Add the type to ongoing verification
        devicesUpdatesCheckings.add(type);

        // Check for update
        Timber.d("Checking if new firmware is available for %s with current firmware %s", type.analyticsKey, firmwareVersion);
        // Success means a newer firmware record exists. Every error, whatever its cause, is
        // treated as no update for this type.
        Disposable disposable = deviceServiceManager.checkForUpdate(type, firmwareVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (firmwareRecord) -> {
                            Timber.d("Found a new firmware for %s with firmware %s", type.analyticsKey, firmwareRecord.version);
                            // Dispose everything
                            disposables.dispose();
                            // The first type to find an update ends the whole process. Cancelling
                            // the composite also stops checks still running for other types, so
                            // those types are never marked done. A fresh composite is installed so
                            // later additions are not disposed on arrival.
                            disposables = new CompositeDisposable();
                            // Let the MVP view know we have a new firmware
                            devicesUpdatesChecks.put(type, true);
                            firmwareService.saveCheckDate(new Date());
                            // The view receives the version the device reported and the version of
                            // the newer record.
                            mvpView.showUpdateAvailableUI(type, firmwareVersion, firmwareRecord.version);
                        },
                        error -> {
                            // Example: with {ELECTROLYZER=true, REDOX=false}, a REDOX error here
                            // sets it true. No false value is left, so areAllDevicesChecked
                            // disposes everything and saves the date.
                            Timber.d("No new firmware found for %s", type.analyticsKey);
                            devicesUpdatesChecks.put(type, true);
                            areAllDevicesChecked();
                        }
                );
        disposables.add(disposable);
    }

    /**
     * Check if all checks are done. If so, kill the disposable
     */
    private void areAllDevicesChecked(){
        // When this runs, the map holds at least the type just marked true, so it is never empty
        // here. Any remaining false entry, such as a type without an observer or one reporting
        // "0", postpones the cleanup.
        if(!devicesUpdatesChecks.containsValue(false)){

            disposables.dispose();
            // Swapped for a new composite so the presenter can still register subscriptions after
            // this cleanup.
            disposables = new CompositeDisposable();
            firmwareService.saveCheckDate(new Date());
        }
    }
}
