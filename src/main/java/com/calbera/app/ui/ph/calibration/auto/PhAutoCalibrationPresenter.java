/*
 * Drives the automatic pH calibration screen. It polls the card for pH measures every 2 s and for
 * calibration status every 4 s, and the observer registered in attachView turns the card events
 * that come back into view updates. A one-point or two-point run first sends the start step and
 * swaps the sensor when isNewSensor() says so. It then waits out a 120 s countdown before sending
 * the chosen step to the card. Ending a run shows a 3 s countdown, arms observeResults and asks
 * once for status. Only the first status event after that is reported as the result, and an
 * out-of-service quality also removes the pH accessory.
 */
package com.calbera.app.ui.ph.calibration.auto;

import com.calbera.app.data.model.cards.phme.actions.PhMeCalibrationStatusAction;
import com.calbera.app.data.model.cards.phme.actions.PhMeasureSensorsAction;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibration;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.calibration.auto.AutoCalibrationActivity;
import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class PhAutoCalibrationPresenter
        extends BaseChangeAccessoryPresenter<PhAutoCalibrationView>
        implements AutoCalibrationActivity.AutoCalibrationPresenter {
    /**
     * Length in seconds of the countdown shown before each calibration step is sent to the card.
     */
    private static final int TIMER_DURATION_CALIBRATION = 120;
    /**
     * Action ids are read from fresh action instances so that card events can be matched to the
     * status and measure requests.
     */
    private static final int CALIBRATION_STATUS_ID = new PhMeCalibrationStatusAction().id;
    private static final int MEASURE_PH_ID = new PhMeasureSensorsAction().id;

    private final static int REFRESH_CALIBRATION_STATUS_SECONDS = 4;
    private final static int REFRESH_PH_MEASURE_SECONDS = 2;

    private final PoolService poolService;
    private final AccessoryService accessoryService;
    private final CardPhMeActionService cardPhMeActionService;
    private final AnalyticsService analyticsService;

    /**
     * Set only when the end-of-calibration countdown has run. It is cleared by the first status
     * event that follows or by starting a new run, so the periodic status polls never report a
     * result on their own.
     */
    private boolean observeResults = false;
    /**
     * Step to run once a sensor swap succeeds. It stays STEP_NONE until a one-point or first
     * two-point run needs a new sensor.
     */
    private int afterSensorInstallationActionType = PhMeCalibration.STEP_NONE;
    /**
     * Latest pH from a measure event. It is null until the first one arrives, and getLastMeasure
     * then returns null too.
     */
    private Ph lastPhMeasure;


    @Inject
    PhAutoCalibrationPresenter(PoolService poolService, AccessoryService accessoryService,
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
    public void attachView(PhAutoCalibrationView mvpView) {
        super.attachView(mvpView);
        // Events for both ids arrive here. Any event whose id is not the status id is treated as a
        // pH measure.
        getPhCardActionObserver(cardPhMeActionService)
                .observeCardChange(cardStateEvent -> {
                    if (cardStateEvent.actionId == CALIBRATION_STATUS_ID) {
                        if (observeResults) {
                            observeResults = false;
                            if (cardStateEvent.cardState.calibrationStatus.getQuality() == Quality.OUT_OF_SERVICE) {
                                // An out-of-service result removes the pH accessory from the pool
                                // before the view is told of the result.
                                removeAccessory(poolService, accessoryService, DeviceType.PH_ME);
                            }
                            mvpView.calibrationEnded(cardStateEvent.cardState.calibrationStatus);
                        }

                    } else {
                        mvpView.updatePhMeasure(cardStateEvent.cardState.measureSensors.pH);
                        lastPhMeasure = cardStateEvent.cardState.measureSensors.pH;
                    }
                }, CALIBRATION_STATUS_ID, MEASURE_PH_ID);

        // Both polls only request data; their answers come back through the observer above.
        observeCalibration();
        observePhMeasure();
    }

    @Override
    public void calibrationOnePoint() {
        // Cleared so that a status armed by an earlier run cannot be taken as this run's result.
        observeResults = false;

        // The start step goes to the card first in both branches. The one-point step itself is
        // only sent when the countdown ends.
        calibrationStep(PhMeCalibration.STEP_START_CALIBRATION);

        if (isNewSensor()) {
            afterSensorInstallationActionType = PhMeCalibration.STEP_ONE_POINT;
            // The run resumes in onChangeAccessoryInternalSuccess, which reads the step saved
            // above.
            changeAccessory(poolService, accessoryService, cardPhMeActionService, DeviceType.PH_ME);
        } else {
            startCalibration(PhMeCalibration.STEP_ONE_POINT, this::endCalibration);
        }
    }

    @Override
    public void calibrationTwoPointFirst() {
        observeResults = false;

        calibrationStep(PhMeCalibration.STEP_START_CALIBRATION);

        if (isNewSensor()) {
            afterSensorInstallationActionType = PhMeCalibration.STEP_TWO_POINT_FIRST;
            changeAccessory(poolService, accessoryService, cardPhMeActionService, DeviceType.PH_ME);
        } else {
            // After the first point the view is asked for the second step instead of fetching a
            // result.
            startCalibration(PhMeCalibration.STEP_TWO_POINT_FIRST, mvpView::showSecondStep);
        }
    }

    @Override
    public void calibrationTwoPointSecond() {
        // The second point skips the start step, the observeResults reset and the sensor check. It
        // relies on calibrationTwoPointFirst having done them, and it ends with the result fetch.
        startCalibration(PhMeCalibration.STEP_TWO_POINT_SECOND, this::endCalibration);
    }

    @Override
    public void calibrationFinished() {
        // Fire-and-forget: failures are only logged, and the subscription is not added to
        // disposables.
        cardPhMeActionService.setCalibrationPh(new PhMeCalibration(PhMeCalibration.STEP_END_CALIBRATION, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, e -> Timber.e(e));
    }

    @Override
    public Float getLastMeasure() {
        if (lastPhMeasure == null) {
            return null;
        }
        return (float) lastPhMeasure.getPh();
    }

    /**
     * Shows a TIMER_DURATION_CALIBRATION countdown. Only when it expires does it send actionType
     * to the card, and then it runs onFinished.
     */
    private void startCalibration(int actionType, Action onFinished) {
        startTimer(TIMER_DURATION_CALIBRATION, actionType, () -> {
            calibrationStep(actionType);
            onFinished.run();
        });
    }

    private void endCalibration() {
        mvpView.loadingResult();
        // The 3 s countdown only uses STEP_END_CALIBRATION as its display label. No end step is
        // sent here; that happens in calibrationFinished.
        startTimer(3, PhMeCalibration.STEP_END_CALIBRATION, () -> {
            // Armed before the request so that the status event it triggers is taken as the
            // result.
            observeResults = true;
            Disposable disposable = cardPhMeActionService.getCalibrationStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                    }, e -> Timber.e(e));
            this.disposables.add(disposable);
        });
    }

    @Override
    protected void onChangeAccessoryInternalSuccess() {
        // Any other saved step, including STEP_NONE, ends with the result fetch.
        if (afterSensorInstallationActionType == PhMeCalibration.STEP_TWO_POINT_FIRST) {
            startCalibration(afterSensorInstallationActionType, mvpView::showSecondStep);
        } else {
            startCalibration(afterSensorInstallationActionType, this::endCalibration);
        }
    }

    @Override
    protected void onChangeAccessoryInternalFailed() {
        // A failed swap sends the end step, matching the start step already sent by the
        // calibration methods.
        calibrationStep(PhMeCalibration.STEP_END_CALIBRATION);
    }

    private void startTimer(int durationSecond, int actionType, Action onFinished) {
        // interval emits 0, 1, 2, ... once per second, and the view gets durationSecond - value.
        // With 120 it shows 120 down to 1, and the tick with value 120, about 121 s in, throws and
        // ends the stream through the error handler.
        Disposable disposable = Flowable.interval(1, TimeUnit.SECONDS)
                .map(value -> {
                    if (value >= durationSecond) {
                        throw new RuntimeException("Timeout reached");
                    }
                    return value;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> mvpView.updateTimer(durationSecond, (int) (durationSecond - value), actionType),
                        e -> {
                            mvpView.timerEnded();
                            onFinished.run();
                        });
        disposables.add(disposable);
    }

    private void calibrationStep(int actionType) {
        // The step is sent with no pH value, and failures are only logged.
        Disposable disposable = cardPhMeActionService.setCalibrationPh(new PhMeCalibration(actionType, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, e -> Timber.e(e));
        disposables.add(disposable);
    }

    private void observeCalibration() {
        // Each tick only requests status; the status itself arrives as a card event in the
        // observer. An error ends this stream, so the handler logs it and subscribes a new poll,
        // which waits a full interval before its first request.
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

    private void observePhMeasure() {
        // Same restart-on-error polling as observeCalibration, but it requests sensor measures
        // every 2 s. The pH values reach the observer's measure branch.
        Disposable disposable = Flowable.interval(REFRESH_PH_MEASURE_SECONDS, TimeUnit.SECONDS)
                .flatMapCompletable(value -> cardPhMeActionService.getMeasureSensors())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, e -> {
                    Timber.e(e);
                    observePhMeasure();
                });
        disposables.add(disposable);
    }
}
