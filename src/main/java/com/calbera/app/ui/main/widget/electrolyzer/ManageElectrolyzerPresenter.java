/*
 * Drives the electrolyzer widget by reading and writing the SEL card and pushing its state to the
 * view. On attach it reads the cached card state, observes card-change events for six action ids,
 * and, in demo mode, loads the last card state. The fetch methods return Completables whose
 * results are ignored. The view is updated from the change events those fetches cause. Shared
 * mutable state (shutter mode, last remaining times, production consigne and the polling handle)
 * is written on the main thread by those callbacks and read when a new consigne is sent. While a
 * timed mode runs, the remaining time is polled every 15 seconds. When it reaches zero minutes,
 * polling stops and the command is re-read after 61 seconds.
 */
package com.calbera.app.ui.main.widget.electrolyzer;

import com.calbera.app.data.model.cards.redox.attributes.RedoxModeBoost;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCommandAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerMeasureSensorsAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeSetupAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeTimeRemainingAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerProductStatusAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSensorsAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTimeRemaining;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductReset;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.measure.Minute;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.ModeType;
import com.calbera.app.data.model.calbera.exceptions.OutOfDemoException;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.utils.BooleanUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ManageElectrolyzerPresenter extends CalberaBasePresenter<ManageElectrolyzerView> {
    /**
     * Action ids are taken from fresh action instances. They both filter which card-change events
     * arrive and tell which action produced an event.
     */
    private static final int SENSORS_ID = new ElectrolyzerSensorsAction().id;
    private static final int COMMAND_ID = new ElectrolyzerCommandAction().id;
    private static final int PRODUCT_STATUS = new ElectrolyzerProductStatusAction().id;
    private static final int MODE_TIME_REMAINING_ID = new ElectrolyzerModeTimeRemainingAction().id;
    private static final int MODE_SETUP_ID = new ElectrolyzerModeSetupAction().id;
    private static final int MEASURE_SENSORS_ID = new ElectrolyzerMeasureSensorsAction().id;
    /**
     * Seconds between remaining-time polls while the current mode has a timer.
     */
    private static final int MODE_REMAINING_TIME_REFRESH_SECS = 15;
    /**
     * Delay in seconds after a zero-minute remaining time before the command and mode setup are
     * re-read.
     */
    private static final int REFRESH_COMMAND_END_OF_MODE_TIMER_SECS = 61;

    private final PoolService poolService;
    private final DevicesManagerService devicesManagerService;
    private final DemoService demoService;
    private final CardRedoxActionService cardRedoxActionService;
    private final CardSelActionService cardSelActionService;
    private final AnalyticsService analyticsService;

    /**
     * The single periodic poll. When it is null or disposed, no poll is running, and
     * watchModeTimeRemaining checks this so it never starts a second poll.
     */
    private Disposable watchModeTimerDisposable = null;
    /**
     * Latest remaining times from card state. While it is null, no redox boost call is sent when
     * the consigne changes.
     */
    private ElectrolyzerModeTimeRemaining lastModeTimes = null;
    /**
     * Null means unknown: no state has arrived yet, or the value was reset in observeCardChanges.
     * Only a change from a known value triggers a refetch.
     */
    private Boolean isShutterClosed = null;
    /**
     * Production consigne from the latest command, used as the divisor when converting a slider
     * value into a shutter production percent.
     */
    private Percent productionConsigneForShutter = null;

    @Inject
    public ManageElectrolyzerPresenter(final PoolService poolService,
                                       final DemoService demoService,
                                       final DevicesManagerService devicesManagerService,
                                       final CardRedoxActionService cardRedoxActionService,
                                       final CardSelActionService cardSelActionService,
                                       final AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.devicesManagerService = devicesManagerService;
        this.demoService = demoService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardSelActionService = cardSelActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void attachView(final ManageElectrolyzerView mvpView) {
        // The base attach runs first so mvpView is set before the loads below use it.
        super.attachView(mvpView);
        getAndObserveSelCard();
        checkDemoAndGetData();
    }

    /**
     * Resetting to null means the next state counts as a first value, not as a shutter change, so
     * it causes no extra command refetch.
     */
    void observeCardChanges() {
        isShutterClosed = null;
        getPoolPermission();
    }

    /**
     * Three separate subscriptions, so one failing fetch does not stop the others.
     */
    void refreshData() {
        getCommandAndModeSetup();
        getOtherData();
        getModeTimeRemaining();
    }

    private void getPoolPermission() {

        // On error the permission is only logged. init runs on both paths, so configuration and
        // data load either way.
        disposables.add(poolService.getPoolPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poolPermission -> { // onNext
                            mvpView.updatePoolPermission(poolPermission);
                            init();
                        },
                        error -> {
                            Timber.e(error);
                            init();
                        }));
    }

    private void init() {
        loadConfiguration();
        refreshData();
    }

    /**
     * May return null before any card state has been handled.
     */
    Boolean getShutterClosed() {
        return isShutterClosed;
    }

    private void getAndObserveSelCard() {
        mvpView.showProgress(true);
        getSelCardActionObserver(cardSelActionService)
                .clearObservers()
                .getLastCardState(cardState -> {
                    if (cardState != null) {
                        // Shutter state is computed before the view update, so the view gets the
                        // new isShutterClosed value.
                        handleShutterState(cardState.sensors, cardState.command, cardState.modeSetup);
                        lastModeTimes = cardState.modeTimeRemaining;
                        mvpView.electrolyzerConsigneUpdated(isShutterClosed, cardState.command, cardState.modeSetup);
                        mvpView.electrolyzerTimeUpdated(cardState.modeTimeRemaining);
                        mvpView.electrolyzerProductionUpdated(cardState.productStatus);
                        // A null redoxRegulation in the command is treated as false.
                        mvpView.electrolyzerRegulation(BooleanUtils.value(cardState.command.redoxRegulation, false), cardState.measureSensors.redoxRegulation);
                        // Progress stays visible until the cached state carries a production
                        // consigne.
                        if (cardState.command.consigneProduction != null) {
                            mvpView.showProgress(false);
                        }
                    }
                })
                .observeCardChange(event -> {
                    handleShutterState(event.cardState.sensors, event.cardState.command, event.cardState.modeSetup);
                    this.lastModeTimes = event.cardState.modeTimeRemaining;
                    mvpView.electrolyzerConsigneUpdated(isShutterClosed, event.cardState.command, event.cardState.modeSetup);
                    mvpView.electrolyzerTimeUpdated(event.cardState.modeTimeRemaining);
                    mvpView.electrolyzerRegulation(BooleanUtils.value(event.cardState.command.redoxRegulation, false), event.cardState.measureSensors.redoxRegulation);
                    // Timed modes start polling, which does nothing if a poll is already running.
                    // Any other mode stops the poll.
                    if (event.cardState.command.getModeType().hasTimer) {
                        watchModeTimeRemaining();
                    } else if (watchModeTimerDisposable != null && !watchModeTimerDisposable.isDisposed()) {
                        watchModeTimerDisposable.dispose();
                    }
                    // Example: a remaining-time event reporting 0 minutes for the current mode
                    // stops polling and re-reads the command 61 seconds later. A null remaining
                    // time does nothing.
                    if (event.actionId == MODE_TIME_REMAINING_ID) {
                        mvpView.electrolyzerTimeUpdated(event.cardState.modeTimeRemaining);
                        Minute timeRemaining = event.cardState.modeTimeRemaining.getRemainingTimeForType(event.cardState.command.getModeType());
                        if (timeRemaining != null && timeRemaining.getMinutes() == 0) startTimerToRefreshCommand();
                    } else if (event.actionId == PRODUCT_STATUS) {
                        mvpView.electrolyzerProductionUpdated(event.cardState.productStatus);
                    } else if (event.actionId == SENSORS_ID) { //If shutter contact is enabled
                        // Shutter info is pushed only when both the forcing flag and the sensor
                        // presence are known.
                        if (event.cardState.command.shutterForcing != null && event.cardState.sensors.shutterSensorPresence != null) {
                            mvpView.updateShutterInfos(event.cardState.sensors.shutterSensorPresence, event.cardState.command.shutterForcing, event.cardState.sensors.shutterSensorState);
                        }
                    }
                    // Every change event hides the progress indicator, whatever its action id.
                    mvpView.showProgress(false);
                }, COMMAND_ID, PRODUCT_STATUS, MODE_TIME_REMAINING_ID, SENSORS_ID, MODE_SETUP_ID, MEASURE_SENSORS_ID);
    }

    void setElectrolyzerConsigne(final ModeType modeType, final float newValue) {
        setElectroConsigneShutter(modeType, newValue);
    }

    /**
     * Decides whether the consigne applies to the shutter. With a MANUAL contact and a non-null
     * forcing flag, the forcing value is used. With a STANDARD contact, the sensor state is used.
     * Any other presence gives the inverted sensor state. Example: STANDARD with sensor state true
     * gives true, and MANUAL with null forcing and sensor state true gives false.
     */
    private void handleShutterState(ElectrolyzerSensors sensors,
                                    ElectrolyzerCommand command,
                                    ElectrolyzerModeSetup modeSetup) {
        // The production consigne is captured on every state, whatever the shutter mode.
        productionConsigneForShutter = command.consigneProduction;
        boolean preparingConsigneOnShutter;
        if (sensors.shutterSensorPresence == ElectrolyzerSensors.ContactType.MANUAL && command.shutterForcing != null) {
            preparingConsigneOnShutter = command.shutterForcing;
        } else if (sensors.shutterSensorPresence == ElectrolyzerSensors.ContactType.STANDARD) {
            preparingConsigneOnShutter = sensors.shutterSensorState;
        } else {
            preparingConsigneOnShutter = !sensors.shutterSensorState;
        }

        // When presence is known, the same choice is made and the view also receives the shutter
        // info. When presence is null, the first block's inverted sensor state stands.
        if (sensors.shutterSensorPresence != null) {
            if (command.shutterForcing != null && sensors.shutterSensorPresence == ElectrolyzerSensors.ContactType.MANUAL) {
                preparingConsigneOnShutter = command.shutterForcing;
            } else if (sensors.shutterSensorPresence == ElectrolyzerSensors.ContactType.STANDARD) {
                preparingConsigneOnShutter = sensors.shutterSensorState;
            } else {
                preparingConsigneOnShutter = !sensors.shutterSensorState;
            }
            mvpView.updateShutterInfos(sensors.shutterSensorPresence, command.shutterForcing, sensors.shutterSensorState);
        }

        //Will update because isShutterClosed has changed
        boolean shutterConfigChanged = this.isShutterClosed != null && this.isShutterClosed != preparingConsigneOnShutter;
        // Going from null to a value does not refetch. Only a flip between true and false does.
        if (shutterConfigChanged) this.getCommandAndModeSetup();

        // The new value is stored only after the comparison, so the comparison sees the previous
        // value.
        this.isShutterClosed = preparingConsigneOnShutter;
    }

    private void setElectroConsigneShutter(final ModeType modeType, final float newValue) {
        ElectrolyzerCommand command = new ElectrolyzerCommand();
        command.workingMode = modeType.value;
        // With the shutter closed, the command carries only the working mode, and the slider value
        // goes into the mode setup below. A null shutter state counts as open.
        if (!BooleanUtils.value(isShutterClosed, false)) command.consigneProduction = new Percent(Math.round(newValue));

        // A Redox boost is sent first, but only if a Redox device exists and remaining times are
        // known. Entering boost passes the boost remaining time, and any other mode turns boost
        // off.
        final Disposable d = devicesManagerService.hasDeviceType(DeviceType.REDOX)
                .flatMapCompletable(hasRedox -> {
                    if (hasRedox && lastModeTimes != null) {
                        boolean goingToBoost = modeType == ModeType.MODE_BOOST;
                        return cardRedoxActionService.setModeBoost(
                                new RedoxModeBoost(goingToBoost,
                                        goingToBoost ? lastModeTimes.boostRemaining : null,
                                        null));
                    } else {
                        return Completable.complete();
                    }
                })
                .andThen(Completable.defer(() -> cardSelActionService.setCommand(command)))
                .andThen(Completable.defer(() -> {
                    // The shutter state is read when this step runs, not when the method was
                    // called.
                    if (BooleanUtils.value(isShutterClosed, false)) {
                        final ElectrolyzerModeSetup modeSetup = new ElectrolyzerModeSetup();
                        // A null or zero production consigne gives 0, which avoids dividing by
                        // zero.
                        if (productionConsigneForShutter == null || productionConsigneForShutter.getPercent() == 0) {
                            modeSetup.shutterProduction = new Percent(0);
                        } else {
                            // Example: a consigne of 80 and a slider value of 40 give round(40 /
                            // 80 * 100) = 50 percent shutter production.
                            modeSetup.shutterProduction = new Percent(Math.round(newValue / productionConsigneForShutter.getPercent() * 100));
                        }
                        return cardSelActionService.setModeSetup(modeSetup);
                    } else {
                        return Completable.complete();
                    }
                }))
                .andThen(cardSelActionService.getProductStatus())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> analyticsService.getAnalytic().targetValueChanged(DeviceType.ELECTROLYZER, newValue),
                        e -> Timber.e(e));
        disposables.add(d);
    }

    private void watchModeTimeRemaining() {
        // The first poll fires after 15 seconds, not immediately.
        if (watchModeTimerDisposable == null || watchModeTimerDisposable.isDisposed()) {
            // Each tick only triggers a fetch. Results come back as card-change events, and errors
            // are dropped.
            watchModeTimerDisposable = Observable.interval(MODE_REMAINING_TIME_REFRESH_SECS, TimeUnit.SECONDS)
                    .doOnNext(l -> getModeTimeRemaining())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {/*ignore*/}, e -> {
                    });
            disposables.add(watchModeTimerDisposable);
        }
    }

    private void startTimerToRefreshCommand() {
        // Polling stops at zero. The next change event in a timed mode starts it again.
        if (watchModeTimerDisposable != null && !watchModeTimerDisposable.isDisposed()) {
            watchModeTimerDisposable.dispose();
            watchModeTimerDisposable = null;
        }
        // One-shot timer. Each zero-minute event schedules its own refresh, and these are not
        // merged.
        final Disposable d = Observable.timer(REFRESH_COMMAND_END_OF_MODE_TIMER_SECS, TimeUnit.SECONDS)
                .doOnNext(l -> getCommandAndModeSetup())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {/*ignore*/}, e -> {
                });
        disposables.add(d);
    }

    private void getCommandAndModeSetup() {
        // Both reads run, and an error from one is reported only after the other finishes, so one
        // failure does not cancel the other.
        Disposable d = Completable.mergeDelayError(
                Arrays.asList(
                        cardSelActionService.getCommand(),
                        cardSelActionService.getModeSetup()
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {/*ignore*/}, error -> Timber.e(error));
        disposables.add(d);
    }

    private void getModeTimeRemaining() {
        // The result arrives as a card-change event with MODE_TIME_REMAINING_ID.
        Disposable d = cardSelActionService.getModesTimeRemaining()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {/*ignore*/}, error -> Timber.e(error));
        disposables.add(d);
    }

    private void getOtherData() {
        // Product status, measured sensors and sensors are fetched together, with errors delayed
        // as in getCommandAndModeSetup.
        Disposable d = Completable.mergeDelayError(
                Arrays.asList(
                        cardSelActionService.getProductStatus(),
                        cardSelActionService.getMeasureSensors(),
                        cardSelActionService.getSensors()
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {/*ignore*/}, error -> Timber.e(error));
        disposables.add(d);
    }

    private void resetFactory() {
        final ElectrolyzerProductReset productReset = new ElectrolyzerProductReset();
        productReset.defaultParamsForcing =true;
        productReset.factorySettingsForcing = true;
        final Disposable d = cardSelActionService.resetProduct(productReset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {/*ignore*/}, error -> Timber.e(error));
        disposables.add(d);
    }

    /**
     * UI
     */

    private void loadConfiguration() {
        // The configuration goes to the view, and a failure is only logged.
        final Disposable d = poolService.getPoolConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        poolConfiguration -> mvpView.updateConfiguration(poolConfiguration),
                        error -> Timber.e(error));
        disposables.add(d);
    }

    private void checkDemoAndGetData() {
        final Disposable d = demoService.demoIsEnabled()
                .flatMap(demoEnabled -> {
                    // Outside demo mode this exception ends the chain before the card state is
                    // read.
                    if (!demoEnabled) throw new OutOfDemoException();
                    return cardSelActionService.getLastCardState();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cardState -> { // onNext
                            // Starting from false instead of null makes a computed true count as a
                            // change, which also refetches the command and mode setup.
                            isShutterClosed = false;
                            handleShutterState(cardState.sensors, cardState.command, cardState.modeSetup);
                            mvpView.electrolyzerConsigneUpdated(isShutterClosed, cardState.command, cardState.modeSetup);
                            mvpView.electrolyzerTimeUpdated(cardState.modeTimeRemaining);
                            mvpView.electrolyzerProductionUpdated(cardState.productStatus);
                        },
                        error -> {
                            // Not being in demo mode is expected and is neither logged nor shown.
                            if (error instanceof OutOfDemoException) return;
                            Timber.e(error);
                        });
        disposables.add(d);
    }
}
