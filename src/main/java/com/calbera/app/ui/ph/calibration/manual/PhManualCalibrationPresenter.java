/*
 * Runs manual pH calibration against the card. calibrate() stores the target in milli-pH, sends
 * the start step and swaps the sensor when isNewSensor() says so, then sends the manual step
 * carrying the target. Calibration status is polled every 2 s and kept as the latest value. When
 * the card reports the manual step, that latest status goes to the view as the result, or the
 * report waits for the first status if none has come yet. An out-of-service quality also removes
 * the pH accessory. The end step is sent on finish or when a sensor swap fails.
 */
package com.calbera.app.ui.ph.calibration.manual;

import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeasureSensorsAction;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibrationStatus;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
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

public class PhManualCalibrationPresenter
        extends BaseChangeAccessoryPresenter<PhManualCalibrationView>
        implements ManualCalibrationActivity.ManualCalibrationPresenter {

    private static final int CALIBRATION_PH_STEP_ID = new PhMeCalibrationAction().id;
    private static final int CALIBRATION_STATUS_ID = new PhMeCalibrationStatusAction().id;
    private static final int MEASURE_PH_ID = new PhMeasureSensorsAction().id;

    private final static int REFRESH_CALIBRATION_STATUS_SECONDS = 2;

    private final PoolService poolService;
    private final AccessoryService accessoryService;
    private final CardPhMeActionService cardPhMeActionService;
    private final AnalyticsService analyticsService;

    /**
     * Latest polled status. It is replaced on every status event, including by null.
     */
    private PhMeCalibrationStatus lastCalibrationStatus;
    /**
     * Latest pH, handed to the view with the result. It stays null if no measure event has
     * arrived, since this presenter makes no measure request.
     */
    private Ph lastPhMeasure;

    /**
     * Set when the manual step arrived before any status was polled.
     */
    private boolean manualStepPending = false;

    /**
     * Target in milli-pH set by calibrate() and read by readyToStartCalibration, both on the
     * direct path and after a sensor swap.
     */
    private Integer targetPh = null;

    @Inject
    PhManualCalibrationPresenter(PoolService poolService, AccessoryService accessoryService,
                                 CardPhMeActionService cardPhMeActionService,
                                 AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.accessoryService = accessoryService;
        this.cardPhMeActionService = cardPhMeActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void attachView(PhManualCalibrationView mvpView) {
        super.attachView(mvpView);
        // Events are routed by id across the three ids registered at the end of this call.
        getPhCardActionObserver(cardPhMeActionService)
                .observeCardChange(cardStateEvent -> {
                    if (cardStateEvent.actionId == CALIBRATION_STATUS_ID) {
                        lastCalibrationStatus = cardStateEvent.cardState.calibrationStatus;
                        // A null status keeps the report waiting for the next poll.
                        if (manualStepPending && lastCalibrationStatus != null) {
                            manualStepPending = false;
                            reportCalibrationResult(mvpView);
                        }
                    } else if (cardStateEvent.actionId == MEASURE_PH_ID) {
                        mvpView.updatePhMeasure(cardStateEvent.cardState.measureSensors.pH);
                        lastPhMeasure = cardStateEvent.cardState.measureSensors.pH;
                    } else if (cardStateEvent.actionId == CALIBRATION_PH_STEP_ID) {
                        // The result is reported only for the manual step. It uses the most
                        // recently polled status rather than one fetched for this event. If no
                        // status has been polled yet, it waits for the first one.
                        if (cardStateEvent.cardState.calibrationPh.step == PhMeCalibration.STEP_MANUAL) {
                            if (lastCalibrationStatus == null) {
                                manualStepPending = true;
                            } else {
                                reportCalibrationResult(mvpView);
                            }
                        }
                    }
                }, CALIBRATION_STATUS_ID, MEASURE_PH_ID, CALIBRATION_PH_STEP_ID);
        observeCalibration();
    }

    void calibrate(int milliPh) {
        // Stored first because on the sensor-swap path it is only read later, in
        // onChangeAccessoryInternalSuccess.
        targetPh = milliPh;

        // For example calibrate(7250) with no new sensor sends the start step, then the manual
        // step carrying Ph.withMilliPh(7250).
        calibrationStep(PhMeCalibration.STEP_START_CALIBRATION, null);

        if (isNewSensor()) {
            changeAccessory(poolService, accessoryService, cardPhMeActionService, DeviceType.PH_ME);
        } else {
            readyToStartCalibration();
        }
    }

    @Override
    protected void onChangeAccessoryInternalSuccess() {
        readyToStartCalibration();
    }

    @Override
    protected void onChangeAccessoryInternalFailed() {
        // A failed swap sends the end step, matching the start step calibrate already sent.
        calibrationStep(PhMeCalibration.STEP_END_CALIBRATION, null);
    }

    @Override
    public void calibrationFinished() {
        calibrationStep(PhMeCalibration.STEP_END_CALIBRATION, null);
    }

    private void calibrationStep(int actionType, Ph phValue) {
        Disposable disposable = cardPhMeActionService.setCalibrationPh(new PhMeCalibration(actionType, phValue))
                // One thread, so that the steps reach the card in the order given: start, then manual.
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, e -> Timber.e(e));
        disposables.add(disposable);
    }

    private void observeCalibration() {
        // Each tick only requests status; the answer reaches the observer as a status event. An
        // error ends the stream, so the handler logs it and starts a new poll.
        Disposable disposable = Flowable.interval(REFRESH_CALIBRATION_STATUS_SECONDS, TimeUnit.SECONDS)
                .flatMapCompletable(tick -> cardPhMeActionService.getCalibrationStatus())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, e -> {
                    Timber.e(e);
                    observeCalibration();
                });
        disposables.add(disposable);
    }

    private void reportCalibrationResult(PhManualCalibrationView mvpView) {
        // Both callers check lastCalibrationStatus for null before calling, so it is dereferenced
        // here without a check.
        if (lastCalibrationStatus.getQuality() == Quality.OUT_OF_SERVICE) {
            removeAccessory(poolService, accessoryService, DeviceType.PH_ME);
        }
        mvpView.calibrationEnded(lastPhMeasure, lastCalibrationStatus);
    }

    private void readyToStartCalibration() {
        // The manual step carries the stored target as its pH value.
        calibrationStep(PhMeCalibration.STEP_MANUAL, Ph.withMilliPh(targetPh));
    }
}
