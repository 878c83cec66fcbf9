/*
 * Loads and saves redox card settings for RedoxSettingsActivity. initView registers a card-change
 * observer for configuration, threshold and calibration-status events, shows the loading state,
 * and then fires the read requests. Each event updates the view and marks its id in idsToReceive,
 * and once all three ids are marked the view is switched to loaded. saveConfiguration writes the
 * configuration and the thresholds together and reports the combined result to the view. Both Rx
 * chains subscribe on the io scheduler, deliver on the main thread, and are added to the base
 * presenter's disposables.
 */
package com.calbera.app.ui.redox;

import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationStatusAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxConfigurationAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxMeasureSensorsAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxThresholdLimitsAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.BaseMvpView;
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

public class RedoxSettingsPresenter extends CalberaBasePresenter<RedoxSettingsView> {

    /**
     * The action ids are read once, at class load, from fresh action instances, and are used to
     * match incoming events.
     */
    private static final int THRESHOLD_REDOX = new RedoxThresholdLimitsAction().id;
    private static final int MEASURE_REDOX = new RedoxMeasureSensorsAction().id;
    private static final int CONFIGURATION_REDOX = new RedoxConfigurationAction().id;
    private static final int CALIBRATION_STATUS_REDOX = new RedoxCalibrationStatusAction().id;

    private final CardRedoxActionService cardRedoxActionService;
    private final CardSelActionService cardSelActionService;
    private final AnalyticsService analyticsService;

    /**
     * Maps each awaited action id to whether its event has arrived, and is reset to all false on
     * every initView.
     */
    private final Map<Integer, Boolean> idsToReceive = new HashMap<>();
    private boolean allDataReceived = false;

    @Inject
    public RedoxSettingsPresenter(CardRedoxActionService cardRedoxActionService, CardSelActionService cardSelActionService, AnalyticsService analyticsService) {
        this.cardRedoxActionService = cardRedoxActionService;
        this.cardSelActionService = cardSelActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void initView() {
        super.initView();
        allDataReceived = false;
        idsToReceive.put(CALIBRATION_STATUS_REDOX, false);
        idsToReceive.put(THRESHOLD_REDOX, false);
        idsToReceive.put(CONFIGURATION_REDOX, false);
        mvpView.showLoadingState(BaseMvpView.LoadingState.LOADING);
        // The observer is registered before getData runs, so it is already listening when the read
        // responses come back.
        getRedoxCardActionObserver(cardRedoxActionService).observeCardChange(event -> {
            // Each branch casts cardState to RedoxCardState, and any other id goes straight to the
            // completeness check.
            if (event.actionId == CONFIGURATION_REDOX) {
                Timber.d("CONFIGURATION_REDOX received");
                idsToReceive.put(CONFIGURATION_REDOX, true);
                mvpView.updateConfiguration(((RedoxCardState) event.cardState).configuration);
            } else if (event.actionId == THRESHOLD_REDOX) {
                Timber.d("THRESHOLD_REDOX received");
                idsToReceive.put(THRESHOLD_REDOX, true);
                mvpView.updateThresholdLimits(((RedoxCardState) event.cardState).redoxThresholdLimits);
            } else if (event.actionId == CALIBRATION_STATUS_REDOX) {
                Timber.d("CALIBRATION_STATUS_REDOX received");
                idsToReceive.put(CALIBRATION_STATUS_REDOX, true);
                mvpView.updateCalibrationQuality(((RedoxCardState) event.cardState).calibrationStatus.getQuality());
            }

            // Counts marked ids up to the first unmarked one. If one of the three ids is still
            // false, the count logged is below 3 and the view stays loading; if all are true, it
            // logs 3 and shows LOADED.
            if (!allDataReceived) {
                int eventsReceived = 0;
                boolean allReceived = true;

                for (boolean isReceived: idsToReceive.values()) {
                    if (!isReceived) {
                        allReceived = false;
                        break;
                    } else {
                        eventsReceived++;
                    }
                }
                Timber.d("events received: %s", eventsReceived);
                if (allReceived) {
                    mvpView.showLoadingState(BaseMvpView.LoadingState.LOADED);
                }
            }

        }, CALIBRATION_STATUS_REDOX, THRESHOLD_REDOX, CONFIGURATION_REDOX);

        getData();
    }

    void saveConfiguration(RedoxConfiguration configuration, Volt minOrp, Volt maxOrp) {
        // mergeDelayError runs both writes and waits for both to end. If either fails, the error
        // comes after the other write finishes and onConfigurationSaved(false) is called;
        // otherwise analytics records the millivolt bounds and true is reported.
        Disposable disposable = Completable.mergeDelayError(
            Arrays.asList(
                cardRedoxActionService.setConfiguration(configuration),
                cardRedoxActionService.setThreshold(new RedoxThresholdLimits(minOrp, maxOrp))
            )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    analyticsService.getAnalytic().redoxSettingsValidated(minOrp.getMilliVolts(), maxOrp.getMilliVolts());
                    mvpView.onConfigurationSaved(true);
                }, (e) -> {
                    Timber.e(e);
                    mvpView.onConfigurationSaved(false);
                });
        disposables.add(disposable);
    }

    private void getData() {
        // Also requests a command and the sensor measures, whose events this observer does not
        // track. Errors are only logged, and completion needs no action because the data arrives
        // through the observer set up in initView.
        Disposable disposable = Completable.mergeDelayError(
                Arrays.asList(
                        cardSelActionService.getCommand(),
                        cardRedoxActionService.getConfiguration(),
                        cardRedoxActionService.getThreshold(),
                        cardRedoxActionService.getCalibrationStatus(),
                        cardRedoxActionService.getMeasureSensors()
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {},
                        (e) -> Timber.e(e));
        disposables.add(disposable);
    }
}
