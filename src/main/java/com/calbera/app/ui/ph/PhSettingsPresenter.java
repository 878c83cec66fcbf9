/*
 * Loads and saves pH card settings for the settings screen. initView first starts fetching the
 * active pool, then subscribes to card-change events for seven action ids, and last fires eight
 * sequential card requests whose results come back through those events rather than through the
 * request chain. Each event updates the view and marks its id as received; once every id is
 * marked, the pH side counts as loaded. updateLoader merges that pH state with the pool state to
 * pick what the view shows. The save and replace methods write configuration to the card and
 * report success or failure through onConfigurationSaved.
 */
package com.calbera.app.ui.ph;

import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCanInstallationDateAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfiguration2Action;
import com.calbera.app.data.model.cards.phme.actions.PhMeConfigurationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeSecurityTimerPhAction;
import com.calbera.app.data.model.cards.phme.actions.PhProductStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhThresholdLimitsAction;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.BaseMvpView.LoadingState;
import com.calbera.app.ui.base.CalberaBasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class PhSettingsPresenter extends CalberaBasePresenter<PhSettingsView> {

    private final CardPhMeActionService actionService;
    private final PoolService poolService;
    private final AnalyticsService analyticsService;

    @Inject
    public PhSettingsPresenter(CardPhMeActionService actionService,
                               PoolService poolService,
                               AnalyticsService analyticsService) {

        this.actionService = actionService;
        this.poolService = poolService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    /**
     * Each id is read from a fresh action instance, so these constants follow whatever ids the
     * action classes assign. They are the keys used both by the event filter and by idsToReceive.
     */
    private static final int CONFIGURATION_ID = new PhMeConfigurationAction().id;
    private static final int CAN_INSTALLATION_DATE_ID = new PhMeCanInstallationDateAction().id;
    private static final int PH_THRESHOLD_ID = new PhThresholdLimitsAction().id;
    private static final int CALIBRATION_STATUS_ID = new PhMeCalibrationStatusAction().id;
    private static final int PH_PRODUCT_STATUS_ID = new PhProductStatusAction().id;
    private static final int PH_CONFIG_2_ID = new PhMeConfiguration2Action().id;
    private static final int SECURITY_TIMER_ID = new PhMeSecurityTimerPhAction().id;

    /**
     * Null until loadPool succeeds, and it stays null if that load fails.
     */
    private Pool currentPool;

    /**
     * Cached from the latest PH_CONFIG_2 event; null before the first one arrives.
     */
    private Ph phCorrection;

    /**
     * Cached from the latest SECURITY_TIMER event; null before the first one arrives.
     */
    private PhMeSecurityTimer securityTimer;

    /**
     * Gates the completeness check in the event handler; initView sets it back to false.
     */
    private boolean allDataReceived = false;
    /**
     * Maps each expected action id to whether an event for it has arrived since the last initView.
     */
    private final Map<Integer, Boolean> idsToReceive = new HashMap<>();

    /**
     * The two halves of the loading indicator: phLoadingState follows the card requests and
     * events, poolLoadingState follows loadPool, and updateLoader combines them.
     */
    LoadingState phLoadingState = LoadingState.LOADING;
    LoadingState poolLoadingState = LoadingState.LOADING;

    @Override
    public void initView() {
        super.initView();
        // loadPool sets poolLoadingState to LOADING itself and calls updateLoader before its
        // request goes out.
        loadPool();
        allDataReceived = false;

        // Putting every id back as false clears marks left by an earlier initView, since the keys
        // are the same constants each time.
        idsToReceive.put(CONFIGURATION_ID, false);
        idsToReceive.put(CAN_INSTALLATION_DATE_ID, false);
        idsToReceive.put(PH_THRESHOLD_ID, false);
        idsToReceive.put(CALIBRATION_STATUS_ID, false);
        idsToReceive.put(PH_PRODUCT_STATUS_ID, false);
        idsToReceive.put(PH_CONFIG_2_ID, false);
        idsToReceive.put(SECURITY_TIMER_ID, false);

        // The pH side shows LOADING until every tracked id reports in or a request fails.
        phLoadingState = LoadingState.LOADING;
        updateLoader();

        // The observer is set up before getData sends any request; the ids after the lambda name
        // the seven actions it is subscribed for.
        getPhCardActionObserver(actionService)
                .observeCardChange(event -> {
                    // Each branch casts the event's card state to PhMeCardState, forwards the
                    // relevant part to the view and marks its id as received.
                    if (event.actionId == CONFIGURATION_ID) {
                        mvpView.updateConfiguration(((PhMeCardState) event.cardState).configuration);
                        idsToReceive.put(CONFIGURATION_ID, true);
                        Timber.d("CONFIGURATION_ID received");
                    } else if (event.actionId == CAN_INSTALLATION_DATE_ID || event.actionId == PH_PRODUCT_STATUS_ID) {
                        mvpView.updateCanInstallationDate(((PhMeCardState) event.cardState).canInstallationDate, ((PhMeCardState) event.cardState).productStatus, ((PhMeCardState) event.cardState).configuration);
                        idsToReceive.put(CAN_INSTALLATION_DATE_ID, true);
                        idsToReceive.put(PH_PRODUCT_STATUS_ID, true);
                        Timber.d("CAN_INSTALLATION_DATE_ID or PH_PRODUCT_STATUS_ID received");
                    } else if (event.actionId == PH_THRESHOLD_ID) {
                        mvpView.updateThresholdLimits(((PhMeCardState) event.cardState).phThresholdLimits);
                        idsToReceive.put(PH_THRESHOLD_ID, true);
                        Timber.d("PH_THRESHOLD_ID received");
                    } else if (event.actionId == CALIBRATION_STATUS_ID) {
                        mvpView.updateCalibrationQuality(((PhMeCardState) event.cardState).calibrationStatus.getQuality());
                        idsToReceive.put(CALIBRATION_STATUS_ID, true);
                        Timber.d("CALIBRATION_STATUS_ID received");
                    } else if (event.actionId == PH_CONFIG_2_ID) {
                        // The debit and the pH correction both come from configuration2; the
                        // correction is also cached for getPhCorrection.
                        mvpView.updateDebit(((PhMeCardState) event.cardState).configuration2.debit);
                        phCorrection = ((PhMeCardState) event.cardState).configuration2.phCorrection;
                        mvpView.updatePhCorrection(phCorrection);
                        idsToReceive.put(PH_CONFIG_2_ID, true);
                        Timber.d("PH_CONFIG_2_ID received");
                    } else if (event.actionId == SECURITY_TIMER_ID) {
                        securityTimer = ((PhMeCardState) event.cardState).securityTimer;
                        mvpView.updateSecurityTimer(securityTimer);
                        idsToReceive.put(SECURITY_TIMER_ID, true);
                        Timber.d("SECURITY_TIMER_ID received");
                    }

                    // check if all data were received
                    if (!allDataReceived) {
                        // The loop stops at the first id not yet received, so count is the number
                        // of received ids before it in HashMap iteration order, not the total.
                        // With values iterated as true, true, false, true it logs 2. all stays
                        // true only when every id is marked.
                        boolean all = true;
                        int count = 0;
                        for (boolean received : idsToReceive.values()) {
                            if (received) {
                                count++;
                            } else {
                                all = false;
                                break;
                            }
                        }
                        Timber.d("events received: %s", count);

                        // From the event that completes the set onward, each event sets LOADED
                        // again and refreshes the loader.
                        if (all) {
                            phLoadingState = LoadingState.LOADED;
                            updateLoader();
                        }
                    }
                },
                        CONFIGURATION_ID,
                        CAN_INSTALLATION_DATE_ID,
                        PH_THRESHOLD_ID,
                        CALIBRATION_STATUS_ID,
                        PH_PRODUCT_STATUS_ID,
                        PH_CONFIG_2_ID,
                        SECURITY_TIMER_ID);

        // Requests are sent last, once the map and the observer are ready.
        getData();
    }

    /**
     * Returns null until a PH_CONFIG_2 event has arrived.
     */
    Ph getPhCorrection() {
        return phCorrection;
    }

    /**
     * Returns null until a SECURITY_TIMER event has arrived.
     */
    PhMeSecurityTimer getSecurityTimer() {
        return securityTimer;
    }

    /**
     * Reads currentPool without a null check, so callers must wait until loadPool has delivered a
     * pool. Before that, or after a failed load, this throws a NullPointerException.
     */
    PoolConfiguration getCurrentPoolConfiguration() {
        return currentPool.configuration;
    }

    /**
     * Writes the configuration and the threshold pair together: mergeDelayError subscribes to both
     * at once and completes only when both do. If either write fails, the error is held until the
     * other finishes, and then the view is told false. On success, the thresholds are logged to
     * analytics in milli-pH along with the pH type before the view is told true.
     */
    void saveConfiguration(PhConfiguration configuration, Ph thresholdMin, Ph thresholdMax) {
        Disposable disposable = Completable.mergeDelayError(Arrays.asList(
                actionService.setConfiguration(configuration),
                actionService.setThreshold(new PhThresholdLimits(thresholdMin, thresholdMax))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    analyticsService.getAnalytic().phSettingsValidated(thresholdMin.getMilliPh(), thresholdMax.getMilliPh(), configuration.phType);
                    mvpView.onConfigurationSaved(true);
                }, throwable -> {
                    Timber.e(throwable);
                    mvpView.onConfigurationSaved(false);
                });
        disposables.add(disposable);
    }

    /**
     * Sends a new PhConfiguration with only the can volume set, through the same subscribe path
     * and onConfigurationSaved callback as saveConfiguration. On success, analytics records the
     * volume in liters.
     */
    void replaceCan(Liters canVolume) {
        PhConfiguration configuration = new PhConfiguration();
        configuration.canVolume = canVolume;
        Disposable disposable = actionService.setConfiguration(configuration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    analyticsService.getAnalytic().phSettingsCanReplaced(canVolume.liter);
                    mvpView.onConfigurationSaved(true);
                }, throwable -> {
                    Timber.e(throwable);
                    mvpView.onConfigurationSaved(false);
                });
        disposables.add(disposable);
    }

    /**
     * Eight requests are issued while seven ids are tracked; getPhSensor has no matching key in
     * idsToReceive, so its result does not count toward completion.
     */
    private void getData() {
        // concat runs the requests one after another. An error stops the remaining ones and sets
        // phLoadingState to TIMEOUT.
        Disposable disposable = Completable.concat(Arrays.asList(
                //pH
                actionService.getPhSensor(),
                //Can installation date
                actionService.getCanInstallationDate(),
                //Configuration2
                actionService.getConfiguration2(),
                //threshold
                actionService.getThreshold(),
                //Configuration
                actionService.getConfiguration(),
                //Calibration status
                actionService.getCalibrationStatus(),
                //Product status
                actionService.getProductStatus(),
                //Security timer
                actionService.getSecurityTimer())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> {
                    // Only errors need handling here, because data reaches the view through the
                    // card-change events registered in initView.
                    Timber.e(throwable);
                    phLoadingState = LoadingState.TIMEOUT;
                    updateLoader();
                });
        disposables.add(disposable);
    }

    private void loadPool() {
        // Resetting to LOADING before the request replaces any TIMEOUT left by an earlier pool
        // load.
        poolLoadingState = LoadingState.LOADING;
        updateLoader();
        Disposable disposable = poolService.getActivePool(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pool -> {
                    // The pool is cached for getCurrentPoolConfiguration before the view receives
                    // it.
                    currentPool = pool;
                    mvpView.updatePool(currentPool);

                    poolLoadingState = LoadingState.LOADED;
                    updateLoader();
                }, throwable -> {
                    Timber.e(throwable);
                    poolLoadingState = LoadingState.TIMEOUT;
                    updateLoader();

                    // The view is passed null on failure, so updatePool must accept null.
                    mvpView.updatePool(null);
                });
        disposables.add(disposable);
    }

    /**
     * A TIMEOUT from either source wins, and LOADED needs both sources loaded. For example, pool
     * LOADED with pH LOADING shows LOADING, while pool TIMEOUT with pH LOADED shows TIMEOUT.
     */
    private void updateLoader() {
        Timber.d("poolLoadingState: %s, phLoadingState: %s", poolLoadingState, phLoadingState);
        if (poolLoadingState == LoadingState.TIMEOUT || phLoadingState == LoadingState.TIMEOUT) {
            mvpView.showLoadingState(LoadingState.TIMEOUT);
        } else if (poolLoadingState == LoadingState.LOADED && phLoadingState == LoadingState.LOADED) {
            mvpView.showLoadingState(LoadingState.LOADED);
        } else {
            mvpView.showLoadingState(LoadingState.LOADING);
        }
    }
}
