/*
 * Drives the electrolyzer modes screen: it loads the list of available modes, then watches the
 * electrolyzer card for command, mode-time, inversion, sensor and electrode changes and pushes
 * each into the ModesView. Reads are fire-and-forget requests whose answers come back through the
 * card-change observer, not through the request itself. A separate path checks for a Redox device
 * and, if one exists, fills the Redox settings. Five loading flags are merged by showLoadingState
 * into one screen state. saveSettings writes a chosen mode back as a chain of card writes and
 * reports success or failure to the view.
 */
package com.calbera.app.ui.modes;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.redox.attributes.RedoxModeBoost;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerCommandAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerElectrodeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerInversionAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerModeTimeAction;
import com.calbera.app.data.model.cards.sel.actions.ElectrolyzerSensorsAction;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerElectrode;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerInversion;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTime;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.measure.Minute;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.Mode;
import com.calbera.app.data.model.calbera.ModeType;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.ui.base.BaseMvpView;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.utils.BooleanUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ModesPresenter extends CalberaBasePresenter<ModesView> {

    private final DevicesManagerService devicesManagerService;
    private final CardSelActionService cardSelActionService;
    private final CardRedoxActionService cardRedoxActionService;
    private final AnalyticsService analyticsService;

    @Inject
    ModesPresenter(DevicesManagerService devicesManagerService,
                   CardSelActionService cardSelActionService,
                   CardRedoxActionService cardRedoxActionService,
                   AnalyticsService analyticsService
    ) {
        this.devicesManagerService = devicesManagerService;
        this.cardSelActionService = cardSelActionService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    /**
     * Each action id is read once, at class load, from a throwaway instance of its action class;
     * observer events carry this id to say which part of the card changed.
     */
    private static final int COMMAND_ID = new ElectrolyzerCommandAction().id;
    private static final int MODE_TIME_ID = new ElectrolyzerModeTimeAction().id;
    private static final int INVERSION_ID = new ElectrolyzerInversionAction().id;
    private static final int SENSORS_ID = new ElectrolyzerSensorsAction().id;
    private static final int ELECTRODE_ID = new ElectrolyzerElectrodeAction().id;

    /**
     * Filled by loadInitialModes and null until that succeeds; the update methods return early
     * while it is null, and its Mode objects are edited in place by updateTimes and
     * updateSelectedMode.
     */
    public List<Mode> modes;

    /**
     * Set the first time a card command matches a mode; once non-null, later command events no
     * longer change the selected mode.
     */
    private Mode cardSelectedMode;

    /**
     * One flag per data source; showLoadingState combines all five, so the screen reads LOADED
     * only after each source has arrived.
     */
    private BaseMvpView.LoadingState redoxState = BaseMvpView.LoadingState.LOADING;
    private BaseMvpView.LoadingState selState = BaseMvpView.LoadingState.LOADING;
    private BaseMvpView.LoadingState hardnessState = BaseMvpView.LoadingState.LOADING;
    private BaseMvpView.LoadingState sensorState = BaseMvpView.LoadingState.LOADING;
    private BaseMvpView.LoadingState electrodeState = BaseMvpView.LoadingState.LOADING;

    /**
     * Latest full card state from the observer; saveSettings reads its sensors and inversion for
     * analytics and skips analytics while it is null.
     */
    private ElectrolyzerCardState lastState;
    /**
     * Kept together because the view's hardness needs both; updateHardness waits until each is
     * non-null.
     */
    private ElectrolyzerInversion inversion;
    private ElectrolyzerElectrode electrode;

    @Override
    public void initView() {
        super.initView();
        // Load the available modes and check the Redox availability at the same time
        loadInitialModes();
        checkFoRedoxAvailability();
    }

    /**
     *  Check for Redox availability and display the Redox settings if available
     */
    private void checkFoRedoxAvailability() {
        // Redox stays LOADING until either the device check finds no Redox device or the command
        // observer fires.
        redoxState = BaseMvpView.LoadingState.LOADING;

        showLoadingState();
        final Disposable disposable = devicesManagerService
                .hasDeviceType(DeviceType.REDOX)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        // If there is a Redox card:
                        //   show the Redox settings, to try to fill them
                        getAndObserveRedoxCard();
                    } else {
                        // Without a Redox device there is nothing to wait for, so redox counts as
                        // loaded at once and the settings stay hidden.
                        redoxState = BaseMvpView.LoadingState.LOADED;
                        showLoadingState();
                        mvpView.showRedoxSettings(false);
                    }
                }, Timber::e);
        disposables.add(disposable);
    }

    /**
     *  Observe the command of the electrolyzer card to fill the Redox settings,
     *  then request the Redox boost mode
     */
    private void getAndObserveRedoxCard() {
        redoxState = BaseMvpView.LoadingState.LOADING;
        showLoadingState();
        // Registers a second observer on COMMAND_ID, apart from the one in initObservation; each
        // command event re-shows the settings and sets the regulation switch, with a null
        // redoxRegulation read as false.
        getSelCardActionObserver(cardSelActionService).observeCardChange(event -> {
            //We just update the redox we only require mode and redoxRegulation
            mvpView.showRedoxSettings(true);
            mvpView.showRedoxSlavenessEnabled(BooleanUtils.value(event.cardState.command.redoxRegulation, false));
            redoxState = BaseMvpView.LoadingState.LOADED;
            showLoadingState();
        }, new int[]{COMMAND_ID});
        // The command read triggers the observer above; getModeBoost asks the Redox card for its
        // boost mode.
        getCommand();
        getModeBoost();
    }

    /**
     * Maps the picked hardness onto an inversion write: radialShiftTime becomes the pole
     * permutation time and bipolarShiftTime the polarity inversion time; other inversion fields
     * keep their defaults.
     */
    private Completable setHardness(ElectrolyzerInversion.InversionHardness value) {
        ElectrolyzerInversion inversion = new ElectrolyzerInversion();
        inversion.timePolesPermutation = value.radialShiftTime;
        inversion.timePolarityInversion = value.bipolarShiftTime;
        return cardSelActionService.setInversion(inversion);
    }

    void saveSettings(final Mode value,
                      final Minute time,
                      final ElectrolyzerInversion.InversionHardness hardness,
                      final Boolean redoxSlavenessEnabled) {
        // With no mode there is nothing to write. A null redoxSlavenessEnabled leaves
        // redoxRegulation at the ElectrolyzerCommand default and is sent to analytics as false.
        if (value == null){
            return;
        }
        ElectrolyzerCommand command = new ElectrolyzerCommand();
        command.workingMode = value.type.value;
        if (redoxSlavenessEnabled != null) {
            command.redoxRegulation = redoxSlavenessEnabled;
        }
        Completable update = Completable.complete();
        // Only modes with a duration write a mode time, and only the field for that mode type is
        // set; e.g. MODE_TIMER with 45 minutes sets timeModeTimer to 45 and leaves the others
        // null. Other modes keep update as an already-complete Completable.
        if (value.hasDuration()) {
            ElectrolyzerModeTime modeTime = new ElectrolyzerModeTime();
            if (value.type.value == ModeType.MODE_24.value) {
                modeTime.timeMode2424 = time;
            } else if (value.type.value == ModeType.MODE_BOOST.value) {
                modeTime.timeBoost = time;
            } else if (value.type.value == ModeType.MODE_TIMER.value) {
                modeTime.timeModeTimer = time;
            }
            update = cardSelActionService.setModeTime(modeTime);
        }

        if (lastState != null) {
            // A missing time or polarity inversion time is reported as -1.
            analyticsService.getAnalytic()
                    .electrolyzerSettingsValidated(value.type.value,
                            time != null ? time.getMinutes() : -1,
                            lastState.sensors.debitSensorState,
                            hardness,
                            lastState.inversion.timePolarityInversion != null ? lastState.inversion.timePolarityInversion.getMinutes() : -1,
                            redoxSlavenessEnabled != null && redoxSlavenessEnabled);
        }

        // Steps run in order: Redox boost (only with a Redox device), command, hardness, mode
        // time, then a product status read; the first error stops the chain and reports failure.
        // defer calls setCommand only once the Redox step completes, while setHardness and update
        // are built when the chain is assembled.
        final Disposable disposable = devicesManagerService.hasDeviceType(DeviceType.REDOX)
                .flatMapCompletable(it -> {
                    if (it) {
                        // For MODE_BOOST with 30 minutes the Redox card gets boost on with 30
                        // minutes; for any other mode boost is off and the time is null.
                        boolean isBoostEnabled = (value.type == ModeType.MODE_BOOST);
                        return cardRedoxActionService.setModeBoost(new RedoxModeBoost(isBoostEnabled, !isBoostEnabled ? null : time, redoxSlavenessEnabled));
                    } else {
                        return Completable.complete();
                    }
                }).andThen(Completable.defer(() -> cardSelActionService.setCommand(command)))
                .andThen(setHardness(hardness))
                .andThen(update)
                .andThen(cardSelActionService.getProductStatus())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mvpView.savedNewMode(true);
                }, e -> {
                    Timber.e(e);
                    mvpView.savedNewMode(false);
                });
        disposables.add(disposable);
    }

    void setDebitActive(boolean active) {
        ElectrolyzerSensors value = new ElectrolyzerSensors();
        // The card takes sensor presence as 1 for present and 0 for absent; the new state comes
        // back as a SENSORS_ID event.
        value.debitSensorPresence = active ? 1 : 0;
        final Disposable disposable = cardSelActionService.setSensors(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // nothing wait forWatcher
                }, Timber::e);
        disposables.add(disposable);
    }

    /**
     * Runs only after modes are loaded, so the observer below can update them; it resets four
     * flags and leaves redox to its own path.
     */
    private void initObservation() {
        selState = BaseMvpView.LoadingState.LOADING;
        hardnessState = BaseMvpView.LoadingState.LOADING;
        sensorState = BaseMvpView.LoadingState.LOADING;
        electrodeState = BaseMvpView.LoadingState.LOADING;
        showLoadingState();
        // ----- 1 - Observe the card changes

        getSelCardActionObserver(cardSelActionService).observeCardChange(event -> {
            lastState = event.cardState;
            selState = BaseMvpView.LoadingState.LOADED;
            showLoadingState();
            updateTimes(event.cardState.modeTime);
            if (cardSelectedMode == null) {
                updateSelectedMode(event.cardState.command);
            }
            if (event.actionId == INVERSION_ID) {
                inversion = event.cardState.inversion;
                updateHardness();
                hardnessState = BaseMvpView.LoadingState.LOADED;
                showLoadingState();
            } else if (event.actionId == SENSORS_ID) {
                mvpView.updateSensors(event.cardState.sensors);
                sensorState = BaseMvpView.LoadingState.LOADED;
                showLoadingState();
            } else if (event.actionId == ELECTRODE_ID) {
                electrode = event.cardState.electrode;
                updateHardness();
                electrodeState = BaseMvpView.LoadingState.LOADED;
                showLoadingState();
            }
        }, new int[]{COMMAND_ID, MODE_TIME_ID, INVERSION_ID, SENSORS_ID, ELECTRODE_ID});

        // ----- 2 - Get Times for Modes, and polarity & shift time
        getModeTimes();
        getCommand();
        getInversion();
        getSensors();
        getElectrode();
    }

    /**
     * Sends nothing until both an inversion and an electrode event have been seen; after that,
     * either event resends the pair.
     */
    private void updateHardness() {
        if (electrode != null && inversion != null) {
            mvpView.updateHardness(inversion, electrode);
        }
    }

    private void updateSelectedMode(ElectrolyzerCommand value) {
        // Returns early without a command, without a production setpoint, or before modes load.
        // Each mode that already has a consigne gets the card's production percent; a null
        // consigne stays null.
        if (value == null || value.consigneProduction == null || modes == null) {
            return;
        }
        for (Mode mode : modes) {
            if (mode.consigne != null) {
                mode.consigne = value.consigneProduction.getPercent();
            }
        }


        //Find the selected mode
        Mode mode = ListUtils.getOne(modes, it -> {
            return it.type == ModeType.forModeValue(value.workingMode);
        });
        mvpView.modeUpdated(mode);
        cardSelectedMode = mode;
    }

    private void updateTimes(final ElectrolyzerModeTime value) {
        if (modes == null) {
            return;
        }
        // Copies each known time into the matching mode as a clone, so modes do not share Minute
        // objects with the card state; a null time keeps the mode's previous duration. The whole
        // list is then redrawn.
        for (Mode mode : modes) {
            if (mode.type == ModeType.MODE_24 && value.timeMode2424 != null) {
                mode.duration = value.timeMode2424.clone();
            } else if (mode.type == ModeType.MODE_BOOST && value.timeBoost != null) {
                mode.duration = value.timeBoost.clone();
            } else if (mode.type == ModeType.MODE_TIMER && value.timeModeTimer != null) {
                mode.duration = value.timeModeTimer.clone();
            }
        }
        mvpView.updateModes(modes, cardSelectedMode);
    }

    /**
     * Modes are fetched first and initObservation starts only on success; on error sel becomes
     * TIMEOUT, which showLoadingState reports above every other flag.
     */
    private void loadInitialModes() {
        selState = BaseMvpView.LoadingState.LOADING;
        showLoadingState();
        final Disposable disposable = cardSelActionService.getAvailableModes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(calberaModes -> {
                    modes = calberaModes;
                    initObservation();
                }, err -> {
                    selState = BaseMvpView.LoadingState.TIMEOUT;
                    showLoadingState();
                    Timber.e(err);
                });
        disposables.add(disposable);
    }

    /**
     * Each get method only sends a read and ignores its completion; the value reaches the screen
     * through observeCardChange, and errors are only logged.
     */
    private void getCommand() {
        final Disposable disposable = cardSelActionService.getCommand()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // nothing wait forWatcher
                }, Timber::e);
        disposables.add(disposable);
    }

    /**
     * The answer arrives as a MODE_TIME_ID event.
     */
    private void getModeTimes() {
        final Disposable disposable = cardSelActionService.getModesTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // nothing wait forWatcher
                }, Timber::e);
        disposables.add(disposable);
    }

    /**
     * The answer arrives as an INVERSION_ID event, which marks hardness loaded.
     */
    private void getInversion() {
        final Disposable disposable = cardSelActionService.getInversion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // nothing wait forWatcher
                }, Timber::e);
        disposables.add(disposable);
    }

    /**
     * The answer arrives as a SENSORS_ID event.
     */
    private void getSensors() {
        final Disposable disposable = cardSelActionService.getSensors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // nothing wait forWatcher
                }, Timber::e);
        disposables.add(disposable);
    }

    /**
     * The answer arrives as an ELECTRODE_ID event.
     */
    private void getElectrode() {
        final Disposable disposable = cardSelActionService.getElectrode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // nothing wait forWatcher
                }, Timber::e);
        disposables.add(disposable);
    }
  /**
   * Reads through the Redox card service rather than the electrolyzer card service.
   */
  private void getModeBoost() {
        final Disposable disposable = cardRedoxActionService.getModeBoost()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // nothing wait forWatcher
                }, Timber::e);
        disposables.add(disposable);
    }


    /**
     * Merges the five flags: any TIMEOUT wins, all LOADED gives LOADED, otherwise LOADING; e.g.
     * sel and redox LOADED with hardness LOADING shows LOADING. Only sel and redox are logged.
     */
    private void showLoadingState(){
        Timber.d("selState: %s, redoxState: %s", selState, redoxState);
        if(selState == BaseMvpView.LoadingState.TIMEOUT || redoxState == BaseMvpView.LoadingState.TIMEOUT
                || hardnessState ==  BaseMvpView.LoadingState.TIMEOUT || sensorState ==  BaseMvpView.LoadingState.TIMEOUT
                || electrodeState ==  BaseMvpView.LoadingState.TIMEOUT){
                mvpView.showLoadingState(BaseMvpView.LoadingState.TIMEOUT);
            return;
        }
        if(selState == BaseMvpView.LoadingState.LOADED
                && redoxState == BaseMvpView.LoadingState.LOADED
                && hardnessState == BaseMvpView.LoadingState.LOADED
                && sensorState == BaseMvpView.LoadingState.LOADED
                && electrodeState == BaseMvpView.LoadingState.LOADED){
            mvpView.showLoadingState(BaseMvpView.LoadingState.LOADED);
            return;
        }
        mvpView.showLoadingState(BaseMvpView.LoadingState.LOADING);
    }
}
