/*
 * Drives the shutter settings screen. On init it shows a loading state and subscribes to
 * card-change events for three electrolyzer actions, then loads the pool configuration and, only
 * after that succeeds, requests the mode setup, sensors and command from the card. Incoming events
 * update the view and cache the sensor contact type and shutter state, which later setters compare
 * against. User choices sit in fields until saveConfiguration turns them into a chain of writes
 * followed by a re-read, with savingState tying the save to the COMMAND event that confirms it.
 * Every subscription is added to the inherited disposables.
 */
package com.calbera.app.ui.shutter;

import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCommandAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeSetupAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSensorsAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.BaseMvpView;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ShutterPresenter extends CalberaBasePresenter<ShutterView> {

    /**
     * Action ids are read once, at class load, from throwaway action instances. They are used both
     * to filter card events and as keys of the received-data map.
     */
    private static final int COMMAND_ID = new ElectrolyzerCommandAction().id;
    private static final int SENSORS_ID = new ElectrolyzerSensorsAction().id;
    private static final int MODE_SETUP_ID = new ElectrolyzerModeSetupAction().id;

    private final CardSelActionService cardSelActionService;
    private final PoolService poolService;
    private final AnalyticsService analyticsService;

    private PoolConfiguration poolConfiguration;
    /**
     * Production percentage chosen by the user. It stays null until setShutterConsigne is called,
     * and null means save sends no mode-setup write.
     */
    private Percent percent;
    private Percent consigneProduction = null;
    /**
     * First filled from the card's sensors event, then overwritten by the user's manual or auto
     * choice. Null makes save skip both the sensor write and the command write.
     */
    private ElectrolyzerSensors.ContactType contactType;
    /**
     * Last shutter sensor state reported by the card, the reference that setShutterAuto compares
     * the user's answer against.
     */
    private boolean sensorShutterIsClosed;
    /**
     * True from the start of a save until a COMMAND event or an error ends it, so only one of
     * configurationSaved and configurationNotSaved fires per save.
     */
    private boolean savingState = false;
    /**
     * Latches once all three ids have been seen, so allDataReceived and the LOADED state are sent
     * only the first time.
     */
    private boolean allDataReceived = false;

    /**
     * Boxed so that null can mean the user never chose; saveConfiguration treats null as open.
     */
    private Boolean coverIsClosed;

    @Inject
    ShutterPresenter(
            CardSelActionService cardSelActionService,
            PoolService poolService,
            AnalyticsService analyticsService) {
        this.cardSelActionService = cardSelActionService;
        this.poolService = poolService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void initView() {
        super.initView();

        // Local to this call and captured by the listener. Each flag flips to true on the first
        // event for its id and never goes back.
        Map<Integer, Boolean> receivedByAction = new HashMap<>();
        receivedByAction.put(COMMAND_ID, false);
        receivedByAction.put(SENSORS_ID, false);
        receivedByAction.put(MODE_SETUP_ID, false);

        mvpView.showLoadingState(BaseMvpView.LoadingState.LOADING);
        getSelCardActionObserver(cardSelActionService)
                .observeCardChange(event -> {
                    if (event.actionId == COMMAND_ID) {
                        receivedByAction.put(COMMAND_ID, true);
                        Timber.d("event.cardState.command: %s", event.cardState.command);
                        mvpView.updateShutterState(event.cardState.command.shutterForcing);
                        consigneProduction = event.cardState.command.consigneProduction;
                        // A COMMAND event during a save is taken as confirmation, because every
                        // save ends by re-reading the command.
                        if (savingState) {
                            savingState = false;
                            mvpView.configurationSaved();
                        }
                    } else if (event.actionId == SENSORS_ID) {
                        receivedByAction.put(SENSORS_ID, true);
                        mvpView.updateSensors(event.cardState.sensors, true);
                        contactType = event.cardState.sensors.shutterSensorPresence;
                        sensorShutterIsClosed = event.cardState.sensors.shutterSensorState;
                    } else if (event.actionId == MODE_SETUP_ID) {
                        receivedByAction.put(MODE_SETUP_ID, true);
                        mvpView.updateShutterProduction(event.cardState.modeSetup.shutterProduction);
                    }
                    // Later events still reach the view above, but the readiness check runs only
                    // until it first passes.
                    if (allDataReceived) {
                        return;
                    }
                    for (Boolean received : receivedByAction.values()) {
                        if (!received) {
                            return;
                        }
                    }
                    allDataReceived = true;
                    mvpView.allDataReceived();
                    mvpView.showLoadingState(BaseMvpView.LoadingState.LOADED);
                }, COMMAND_ID, SENSORS_ID, MODE_SETUP_ID);

        // The listener is registered first, and the card reads that produce its events start only
        // after loadConfiguration's pool fetch succeeds.
        loadConfiguration();
    }

    void setShutterConsigne(Percent percent) {
        this.percent = percent;
    }

    void setShutterManual() {
        contactType = ElectrolyzerSensors.ContactType.MANUAL;
    }

    void closeCover(boolean coverIsClosed) {
        this.coverIsClosed = coverIsClosed;
    }

    /**
     * Unlike the other setters, this one saves at once, writing every pending choice and not just
     * the cover.
     */
    void changePoolCover(PoolConfiguration.PoolCover cover) {
        poolConfiguration.cover = cover;
        mvpView.updateConfigurationt(poolConfiguration);
        saveConfiguration();
    }

    /**
     * Derives the contact polarity by comparing the user's answer with the sensor's reading. If
     * the user says closed (true) and the sensor reports true, the contact is STANDARD; if the
     * user says closed but the sensor reports false, it is INVERTED.
     */
    void setShutterAuto(boolean shutterIsClosed) {
        if (shutterIsClosed == sensorShutterIsClosed) {
            contactType = ElectrolyzerSensors.ContactType.STANDARD;
        } else {
            contactType = ElectrolyzerSensors.ContactType.INVERTED;
        }
    }

    void saveConfiguration() {
        List<Completable> actionsSetup = new ArrayList<>();
        boolean shutterClosed = false;

        // The pool save always runs first. Each write except the command waits 300 ms after
        // completing, so with every option set the chain adds at least 1200 ms of waiting,
        // counting the final delay, before the re-read.
        actionsSetup.add(poolService.savePoolConfiguration(poolConfiguration, null).delay(300L, TimeUnit.MILLISECONDS));
        if (percent != null) {
            ElectrolyzerModeSetup update = new ElectrolyzerModeSetup();
            update.shutterProduction = percent;
            actionsSetup.add(
                    cardSelActionService
                            .setModeSetup(update)
                            .delay(300L, TimeUnit.MILLISECONDS));
        }

        if (contactType != null) {
            ElectrolyzerSensors info = new ElectrolyzerSensors();
            info.shutterSensorPresence = contactType;
            actionsSetup.add(
                    cardSelActionService
                            .setSensors(info)
                            .delay(300L, TimeUnit.MILLISECONDS));
            ElectrolyzerCommand command = new ElectrolyzerCommand();
            // Only a manual contact forces the shutter, and only when the user picked closed; a
            // null coverIsClosed counts as open. Standard and inverted contacts always clear
            // forcing.
            if (contactType == ElectrolyzerSensors.ContactType.MANUAL) {
                command.shutterForcing = coverIsClosed != null && coverIsClosed;
            } else {
                command.shutterForcing = false;
            }
            shutterClosed = command.shutterForcing;
            actionsSetup.add(
                    cardSelActionService
                            .setCommand(command)
                            .doOnSubscribe(d -> Timber.d("command: %s", command.toString())));
        }

        // -1 marks a choice the user left unset. shutterClosed stays false when no command is
        // sent.
        analyticsService.getAnalytic().coverSettingsValidated(
                (contactType != null) ? contactType.key : -1,
                (percent != null) ? percent.getPercent() : -1,
                shutterClosed
        );

        // Set before subscribing, so the COMMAND event from the re-read below clears it and calls
        // configurationSaved. If a step fails first, the error clears it and calls
        // configurationNotSaved.
        savingState = true;

        // Concat runs the writes one after another and stops at the first failure. The re-read
        // uses mergeDelayError, so both reads run and any error is reported only after both
        // finish.
        Disposable d = Completable.concat(actionsSetup)
                .delay(300L, TimeUnit.MILLISECONDS)
                .andThen(Completable.mergeDelayError(Arrays.asList(cardSelActionService.getCommand(), cardSelActionService.getModeSetup()))
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {},
                        e -> {
                            Timber.e(e);
                            // Guarded so that an error arriving after a COMMAND event has already
                            // confirmed the save does not also report failure.
                            if (savingState) {
                                savingState = false;
                                mvpView.configurationNotSaved();
                            }
                        }
                );
        disposables.add(d);
    }

    /**
     * The card reads are chained inside the success callback. A failed pool fetch is only logged,
     * so the card data is never requested and the screen stays in LOADING.
     */
    private void loadConfiguration() {
        Disposable d = poolService.getPoolConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pool -> {
                            poolConfiguration = pool;
                            mvpView.updateConfigurationt(pool);
                            loadCardData();
                        },
                        e -> Timber.e(e)
                );

        disposables.add(d);
    }

    /**
     * Reads run in sequence: mode setup, then sensors, then command. An error stops the remaining
     * reads and is only logged. Results arrive through the card-change listener, not through this
     * subscriber.
     */
    private void loadCardData() {
        Disposable d = Completable.concat(
                Arrays.asList(
                        cardSelActionService.getModeSetup(),
                        cardSelActionService.getSensors(),
                        cardSelActionService.getCommand()
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {},
                        e -> Timber.e(e)
                );
        disposables.add(d);
    }
}
