/*
 * Drives the pin code step of connecting a device. connectToDeviceWithCode works out the device
 * type from the device name, stores the entered pin on the device and asks DevicesManagerService
 * to connect. It then turns the result or error into analytics events and one PinCodeView
 * callback. After a successful connection it starts a firmware check in parallel: it listens for
 * the card's info-2 action, requests the card infos, and passes the first firmware version it sees
 * to checkForUpdates, while a 10 second timer reports failure if no version arrives. Every
 * subscription is added to the inherited disposables, and every result reaches the view on the
 * Android main thread.
 */
package com.calbera.app.ui.connect.pincode;

import com.calbera.app.data.dao.calbera.rtower.models.CalberaApiError;
import com.calbera.app.data.model.cards.phme.actions.PhMeCardInfo2Action;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCardInfo2Action;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.data.service.devices.ble.CalberaBleService;
import com.calbera.app.data.utils.SimpleStateMachine;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class PinCodePresenter extends CalberaBasePresenter<PinCodeView> {
    static final int SIZE_CODE = 4;

    /**
     * These action ids filter observeCardChange down to the firmware info reply. The electrolyzer
     * card has its own id, and every other supported type uses the id from PhMeCardInfo2Action.
     * Each id is read once, at class load, from a new action instance.
     */
    private static final int SEL_FM_VERSION_ID = new ElectrolyzerCardInfo2Action().id;
    private static final int FM_VERSION_ID = new PhMeCardInfo2Action().id;

    private final DevicesManagerService devicesManagerService;
    private final CardSelActionService cardSelActionService;
    private final CardRedoxActionService cardRedoxActionService;
    private final CardPhMeActionService cardPhMeActionService;
    private final CardPhPumpActionService cardPhPumpActionService;
    private final CardTemperatureActionService cardTemperatureActionService;
    private final AnalyticsService analyticsService;

    @Override
    public AnalyticsService getAnalyticsService() {
        return this.analyticsService;
    }

    @Inject
    PinCodePresenter(final DevicesManagerService devicesManagerService,
                     final CardSelActionService cardSelActionService,
                     final CardRedoxActionService cardRedoxActionService,
                     final CardPhMeActionService cardPhMeActionService,
                     final CardPhPumpActionService cardPhPumpActionService,
                     final CardTemperatureActionService cardTemperatureActionService,
                     final AnalyticsService analyticsService) {
        this.devicesManagerService = devicesManagerService;
        this.cardSelActionService = cardSelActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.cardPhPumpActionService = cardPhPumpActionService;
        this.cardTemperatureActionService = cardTemperatureActionService;
        this.analyticsService = analyticsService;
    }

    /**
     * An unknown type stops here with only invalidCalberaDevice sent, so no connection is
     * attempted and no analytics event is recorded.
     */
    void connectToDeviceWithCode(final ConnectorDevice connectorDevice, String pinCode) {
        final DeviceType deviceType = DeviceName.getDeviceType(connectorDevice.name);
        if (deviceType == DeviceType.UNKNOWN) {
            this.mvpView.invalidCalberaDevice(connectorDevice);
            return;
        }

        // The pin is written onto the caller's own ConnectorDevice object, and connect reads it
        // from there.
        connectorDevice.code = pinCode;

        // The connection runs on the io scheduler, and results switch to the main thread because
        // every branch below calls the view.
        final Disposable disposable = this.devicesManagerService.connect(deviceType, connectorDevice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pinCodeResult -> {
                    Timber.d("pinCodeResult.success: %s", pinCodeResult.success);
                    if (pinCodeResult.success) {
                        this.analyticsService.getAnalytic().pinValid();
                        this.analyticsService.getAnalytic().equipmentAdded(deviceType);
                        this.mvpView.connected(connectorDevice, deviceType);

                        //Parallel check for fm update
                        getFirmwareVersionAndUpdateIfNecessary(deviceType);
                    } else {
                        this.analyticsService.getAnalytic().pinInvalid();
                        this.mvpView.failedToConnect();
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    // Offline electrolyzer and pump errors are tested before the generic API
                    // mapping so each gets its own view callback. Of the remaining errors, only an
                    // HTTP 400 means the device is already attached to a pool. Every other
                    // failure, HTTP or not, ends in failedToConnect.
                    if (throwable instanceof DevicesManagerService.ElectrolyzerIsOfflineException) {
                        this.mvpView.electrolyzerIsOffline();
                    } else if (throwable instanceof DevicesManagerService.PumpIsOfflineException) {
                        this.mvpView.pumpIsOffline();
                    } else {
                        final CalberaApiError apiError = CalberaApiError.from(throwable);
                        if (apiError.isHttpError() && apiError.getHttpCode() == 400) {
                            this.mvpView.deviceIsAlreadyAttachedToAPool();
                        } else {
                            this.mvpView.failedToConnect();
                        }
                    }
                });

        disposables.add(disposable);
    }

    private void getFirmwareVersionAndUpdateIfNecessary(final DeviceType deviceType) {
        Disposable disposable;
        // A new state machine is created for each check and captured by the observer callbacks, so
        // firmwareFound can let only the first reported version through.
        final SimpleStateMachine stateMachine = new SimpleStateMachine("Check for update");

        Timber.d("Checking firmware...");
        final int timeoutSeconds = 10;
        // The timeout runs on the executor's thread, so it reposts to the main thread. The null
        // check covers a view that has detached in the 10 seconds since.
        final Runnable checkTimeoutTask = () -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
            Timber.d("Checking firmware timed out after %s seconds", timeoutSeconds);
            if (this.mvpView != null) {
                this.mvpView.checkVersionFailed(deviceType);
            }
        });
        // This one-thread pool exists only for this timer. It is shut down right after scheduling:
        // with the default policy of Executors.newScheduledThreadPool an already scheduled delayed
        // task still runs, and the pool then winds down without another call.
        final ScheduledExecutorService timeoutExecutor = Executors.newScheduledThreadPool(1);
        final ScheduledFuture<?> checkTask = timeoutExecutor.schedule(checkTimeoutTask, timeoutSeconds, TimeUnit.SECONDS);
        timeoutExecutor.shutdown();

        // Each supported type registers a callback filtered to its info-2 action id. On a matching
        // card change the callback cancels the timeout and passes cardInfo2.firmwareVersion on.
        // The listener is registered before getCardInfos2 is requested, so a reply cannot arrive
        // while nothing is listening.
        if (deviceType == DeviceType.ELECTROLYZER) {
            getSelCardActionObserver(this.cardSelActionService).observeCardChange(
                    stateInfo -> {
                        checkTask.cancel(true);
                        firmwareFound(stateMachine, deviceType, stateInfo.cardState.cardInfo2.firmwareVersion);
                    }, new int[]{SEL_FM_VERSION_ID});

        } else if (DeviceType.isAPh(deviceType)) {

            getPhCardActionObserver(this.cardPhMeActionService).observeCardChange(
                    stateInfo -> {
                        checkTask.cancel(true);
                        firmwareFound(stateMachine, deviceType, stateInfo.cardState.cardInfo2.firmwareVersion);
                    }, new int[]{FM_VERSION_ID});

        } else if (deviceType == DeviceType.REDOX) {

            getRedoxCardActionObserver(this.cardRedoxActionService).observeCardChange(
                    stateInfo -> {
                        checkTask.cancel(true);
                        firmwareFound(stateMachine, deviceType, stateInfo.cardState.cardInfo2.firmwareVersion);
                    }, new int[]{FM_VERSION_ID});

        } else if (deviceType == DeviceType.TEMPERATURE) {

            getTemperatureCardActionObserver(this.cardTemperatureActionService).observeCardChange(
                    stateInfo -> {
                        checkTask.cancel(true);
                        firmwareFound(stateMachine, deviceType, stateInfo.cardState.cardInfo2.firmwareVersion);
                    }, new int[]{FM_VERSION_ID});

        } else if (deviceType == DeviceType.PH_PUMP) {

            getPhPumpCardActionObserver(this.cardPhPumpActionService).observeCardChange(
                    stateInfo -> {
                        checkTask.cancel(true);
                        firmwareFound(stateMachine, deviceType, stateInfo.cardState.cardInfo2.firmwareVersion);
                    }, new int[]{FM_VERSION_ID});

        } else {
            // A type with no firmware observer reports a failed check at once, and no card info is
            // requested for it.
            this.mvpView.checkVersionFailed(deviceType);
            return;
        }

        // The request itself yields no value, because the version arrives through the observer
        // above. Only an error is handled here: it cancels the timer and reports a failed check.
        disposable = this.devicesManagerService.getCardInfos2(deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> {
                    Timber.e(throwable);
                    checkTask.cancel(true);
                    this.mvpView.checkVersionFailed(deviceType);
                });
        disposables.add(disposable);
    }

    /**
     * The observer callback can report a version more than once. Inside the machine's lock, only a
     * caller that finds state at 0 calls increment and starts checkForUpdates. Later reports for
     * the same check are skipped once increment has moved state off 0.
     */
    private void firmwareFound(final SimpleStateMachine stateMachine,
                               final DeviceType deviceType,
                               final int firmwareVersion) {
        Timber.d("Firmware found: %s", firmwareVersion);
        //Check if was not already found
        synchronized (stateMachine.lock) {
            if (stateMachine.state == 0) {
                stateMachine.increment();

                Timber.d("Checking for update...");
                this.checkForUpdates(deviceType, firmwareVersion);
            }
        }
    }

    /**
     * A success value counts as an available update and goes to the view with its record, and the
     * analytics event gets the version after CalberaBleService.convertDeviceVersion. Every error
     * is reported as no update with a null record, so the view cannot tell a failed lookup from
     * having no update.
     */
    private void checkForUpdates(final DeviceType deviceType, int currentFirmwareVersion) {
        final Disposable disposable = this.devicesManagerService.checkForUpdate(deviceType, currentFirmwareVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dfuRecord -> {
                            Timber.d("Update found");
                            this.analyticsService.getAnalytic().updateFound(deviceType, CalberaBleService.convertDeviceVersion(currentFirmwareVersion));
                            this.mvpView.updateFound(true, deviceType, dfuRecord);
                        },
                        error -> {
                            Timber.d("Update not found");
                            this.mvpView.updateFound(false, deviceType, null);
                        });
        disposables.add(disposable);
    }
}
