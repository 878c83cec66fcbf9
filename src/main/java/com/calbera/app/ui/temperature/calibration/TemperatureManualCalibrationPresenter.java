/*
 * Ties three card actions to the calibration screen. attachView subscribes to status, temperature
 * measure and calibration-step events and starts the status poll. calibrate sends the manual step,
 * and it first swaps the temperature accessory when the sensor is new. The polled status is cached
 * in a field and read when the card echoes the manual step. If that echo arrives before any
 * status, a pending flag defers the report to the next status event. An OUT_OF_SERVICE quality
 * also removes the accessory before the view is told the calibration ended.
 */
package com.calbera.app.ui.temperature.calibration;

import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureCalibrationStatusAction;
import com.calbera.app.data.model.cards.temperature.actions.TemperatureMeasureSensorsAction;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibration;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibrationStatus;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.calibration.manual.ManualCalibrationActivity;
import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Manual temperature calibration presenter. It sends the user's reference temperature as a manual
 * step and reports the result when the card reports that step back.
 */
public class TemperatureManualCalibrationPresenter
        extends BaseChangeAccessoryPresenter<TemperatureManualCalibrationView>
        implements ManualCalibrationActivity.ManualCalibrationPresenter {

    /**
     * The ids are read once, at class load, from fresh action instances. They are compared against
     * the actionId of each card event.
     */
    private static final int CALIBRATION_TEMPERATURE_STEP_ID = new TemperatureCalibrationAction().id;
    private static final int CALIBRATION_STATUS_ID = new TemperatureCalibrationStatusAction().id;
    private static final int MEASURE_TEMPERATURE_ID = new TemperatureMeasureSensorsAction().id;

    /**
     * Calibration status is polled every 2 s while attached.
     */
    private final static int REFRESH_CALIBRATION_STATUS_SECONDS = 2;

    private final PoolService poolService;
    private final AccessoryService accessoryService;
    private final CardTemperatureActionService cardTemperatureActionService;
    private final AnalyticsService analyticsService;

    /**
     * Latest polled status, read when the manual step event arrives.
     */
    private TemperatureCalibrationStatus lastCalibrationStatus;
    /**
     * Last temperature taken from a measure event. It is null until one arrives and is passed to
     * calibrationEnded as it is.
     */
    private Temperature lastTemperatureMeasure;

    /**
     * Set when the manual step is reported before any status has been polled.
     */
    private boolean manualStepResultPending = false;

    /**
     * Degrees from calibrate. It must be set before readyToStartCalibration runs.
     */
    private Float targetTemperature = null;

    @Inject
    TemperatureManualCalibrationPresenter(PoolService poolService, AccessoryService accessoryService,
                                          CardTemperatureActionService cardTemperatureActionService,
                                          AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.accessoryService = accessoryService;
        this.cardTemperatureActionService = cardTemperatureActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void attachView(TemperatureManualCalibrationView mvpView) {
        super.attachView(mvpView);
        // The observer receives only the three action ids listed at the end of this call.
        getTemperatureCardActionObserver(cardTemperatureActionService)
                .observeCardChange(cardStateEvent -> {
                    if (cardStateEvent.actionId == CALIBRATION_STATUS_ID) {
                        // Each status event overwrites the cache, including with null. A null
                        // status leaves a pending report waiting.
                        lastCalibrationStatus = cardStateEvent.cardState.calibrationStatus;
                        if (manualStepResultPending && lastCalibrationStatus != null) {
                            manualStepResultPending = false;
                            reportCalibrationResult(mvpView);
                        }
                    } else if (cardStateEvent.actionId == MEASURE_TEMPERATURE_ID) {
                        // The view decides whether to show the value, and it is cached for the
                        // final report either way.
                        mvpView.updateTemperatureMeasure(cardStateEvent.cardState.measureSensors.temperature);
                        lastTemperatureMeasure = cardStateEvent.cardState.measureSensors.temperature;
                    } else if (cardStateEvent.actionId == CALIBRATION_TEMPERATURE_STEP_ID) {
                        // The result is reported only for the manual step, with the most recently
                        // polled status, or with the first polled status if none has arrived yet.
                        if (cardStateEvent.cardState.calibrationTemperature.step == TemperatureCalibration.STEP_MANUAL) {
                            // Example: when the step is echoed with no status polled yet, the flag
                            // is set. The next status event with a non-null status then clears the
                            // flag and reports.
                            if (lastCalibrationStatus == null) {
                                manualStepResultPending = true;
                            } else {
                                reportCalibrationResult(mvpView);
                            }
                        }
                    }
                }, CALIBRATION_STATUS_ID, MEASURE_TEMPERATURE_ID, CALIBRATION_TEMPERATURE_STEP_ID);
        // The poll starts after the observer is registered, so status responses have a listener
        // from the first tick.
        observeCalibration();
    }

    void calibrate(float temperature) {
        // Stored first, because the sensor-change path reads it later from
        // onChangeAccessoryInternalSuccess.
        targetTemperature = temperature;

        // isNewSensor comes from the base presenter. For a new sensor, the manual step is sent
        // only after changeAccessory succeeds, through onChangeAccessoryInternalSuccess.
        if (isNewSensor()) {
            changeAccessory(poolService, accessoryService, cardTemperatureActionService, DeviceType.TEMPERATURE);
        } else {
            readyToStartCalibration();
        }
    }

    @Override
    protected void onChangeAccessoryInternalSuccess() {
        readyToStartCalibration();
    }

    /**
     * The temperature card has no start or end step, so there is nothing to send.
     */
    @Override
    public void calibrationFinished() {
    }

    /**
     * Each tick only requests the status. The status itself reaches the cache through the card
     * events observed in attachView, which is why the completion callback is empty.
     */
    private void observeCalibration() {
        // On an error the poll is logged and restarted with a new subscription.
        Disposable disposable = Flowable.interval(REFRESH_CALIBRATION_STATUS_SECONDS, TimeUnit.SECONDS)
                .flatMapCompletable(tick -> cardTemperatureActionService.getCalibrationStatus())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, e -> {
                    Timber.e(e);
                    // Each restart adds a new disposable to the shared set. Because interval waits
                    // one period before its first tick, the next request comes 2 s after the
                    // error.
                    observeCalibration();
                });
        disposables.add(disposable);
    }

    private void reportCalibrationResult(TemperatureManualCalibrationView mvpView) {
        // Reads the cached status, which both callers check to be non-null before calling.
        if (lastCalibrationStatus.getQuality() == Quality.OUT_OF_SERVICE) {
            removeAccessory(poolService, accessoryService, DeviceType.TEMPERATURE);
        }
        mvpView.calibrationEnded(lastTemperatureMeasure, lastCalibrationStatus);
    }

    private void readyToStartCalibration() {
        // targetTemperature is unboxed here, so calibrate must have set it. The completion is
        // ignored because the outcome comes back as a step event.
        Disposable disposable = cardTemperatureActionService.setCalibration(
                new TemperatureCalibration(TemperatureCalibration.STEP_MANUAL, new Temperature(targetTemperature)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, e -> Timber.e(e));
        disposables.add(disposable);
    }
}
