/*
 * Drives the redox auto calibration. It polls the card for measurements every 2 s and calibration
 * status every 4 s, sends calibration steps and runs countdown timers shown on the view.
 * attachView registers a card-change listener that sends measurement events to the view, and sends
 * the status event to calibrationEnded only while observeResults is set. calibrationOnePoint sends
 * the start step, then either changes the accessory first or starts the 120 s timer; when the
 * timer ends the shunt step is sent and endCalibration waits, arms observeResults and requests the
 * status. All subscriptions deliver on the main thread.
 */
package com.calbera.app.ui.redox.calibration.auto;

import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationStatusAction;
import com.calbera.app.data.model.cards.redox.actions.RedoxMeasureSensorsAction;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibrationStatus;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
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

public class RedoxAutoCalibrationPresenter extends BaseChangeAccessoryPresenter<RedoxAutoCalibrationView> implements AutoCalibrationActivity.AutoCalibrationPresenter {
    /**
     * Polling periods in seconds for the status and measurement loops, and the countdown length
     * for the shunt step.
     */
    private final static int REFRESH_CALIBRATION_STATUS_SECONDS = 4;
    private final static int REFRESH_REDOX_MEASURE_SECONDS = 2;
    private final static int TIMER_DURATION_CALIBRATION = 120;

    /**
     * Action ids taken from fresh action instances; the card listener uses them to tell status
     * events from measurement events.
     */
    private final static int CALIBRATION_STATUS_ID = new RedoxCalibrationStatusAction().id;
    private final static int MEASURE_PH_ID = new RedoxMeasureSensorsAction().id;

    private final AnalyticsService analyticsService;
    private final PoolService poolService;
    private final AccessoryService accessoryService;

    private final CardRedoxActionService cardRedoxActionService;

    private RedoxCalibrationStatus calibrationStatus;
    /**
     * Gates reporting so a status event reaches the view only after endCalibration arms it. The
     * listener clears it on use, so each calibration reports once and the periodic status polls
     * are otherwise ignored.
     */
    private boolean observeResults = false;

    private Volt lastValue;

    @Inject
    RedoxAutoCalibrationPresenter(PoolService poolService, AccessoryService accessoryService,
                                  CardRedoxActionService cardRedoxActionService, AnalyticsService analyticsService) {
        this.poolService = poolService;
        this.accessoryService = accessoryService;
        this.cardRedoxActionService = cardRedoxActionService;
        this.analyticsService = analyticsService;
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }

    @Override
    public void attachView(RedoxAutoCalibrationView mvpView) {
        super.attachView(mvpView);
        // Only the two listed ids are subscribed, so any event that is not a status event is
        // treated as a measurement.
        getRedoxCardActionObserver(cardRedoxActionService).observeCardChange(event -> {
            if (event.actionId == CALIBRATION_STATUS_ID) {
                if (observeResults) {
                    observeResults = false;
                    calibrationStatus = ((RedoxCardState) event.cardState).calibrationStatus;
                    // An OUT_OF_SERVICE quality removes the redox accessory before the view is
                    // told the calibration ended.
                    if (((RedoxCardState) event.cardState).calibrationStatus.getQuality() == Quality.OUT_OF_SERVICE) {
                        removeAccessory(poolService, accessoryService, DeviceType.REDOX);
                    }
                    mvpView.calibrationEnded(calibrationStatus);
                }
            } else {
                mvpView.updateRedoxMeasure(((RedoxCardState) event.cardState).measureSensors.redox);

                // Stored after the view update; getLastMeasure and getLastValue read it.
                lastValue = ((RedoxCardState) event.cardState).measureSensors.redox;
            }
        }, new int[]{CALIBRATION_STATUS_ID, MEASURE_PH_ID});
        observeCalibration();
        observeRedoxMeasure();
    }

    @Override
    public void calibrationOnePoint() {
        observeResults = false;
        // The start step is sent in both branches, before any accessory change or timer.
        calibrationStep(RedoxCalibration.STEP_START_CALIBRATION);
        if (isNewSensor()) {
            // A new sensor is registered first; its outcome continues in
            // onChangeAccessoryInternalSuccess or onChangeAccessoryInternalFailed.
            changeAccessory(poolService, accessoryService, cardRedoxActionService, DeviceType.REDOX);
        } else {
            startCalibration(RedoxCalibration.STEP_ONE_POINT_SHUNT, this::endCalibration);
        }
    }

    @Override
    public void calibrationTwoPointFirst() {
    }

    @Override
    public void calibrationTwoPointSecond() {
    }

    @Override
    public void calibrationFinished() {
        // Sends the end step without adding the subscription to disposables; errors are only
        // logged.
        cardRedoxActionService.setCalibrationRedox(new RedoxCalibration(RedoxCalibration.STEP_END_CALIBRATION, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Timber::e);
    }

    @Override
    public Float getLastMeasure() {
        // Returns null until a measurement arrives, otherwise the reading in volts as a float.
        if (lastValue == null) {
            return null;
        }
        return (float) lastValue.getVolts();
    }

    Volt getLastValue() {
        return lastValue;
    }

    @Override
    protected void onChangeAccessoryInternalSuccess() {
        startCalibration(RedoxCalibration.STEP_ONE_POINT_SHUNT, this::endCalibration);
    }

    @Override
    protected void onChangeAccessoryInternalFailed() {
        // When the accessory change fails, only the end step is sent, so no timer or status
        // request follows.
        calibrationStep(RedoxCalibration.STEP_END_CALIBRATION);
    }

    private void startCalibration(int step, Action onEnd) {
        // The step is sent only once the countdown finishes, then onEnd runs; for the shunt step
        // that is after about 120 s.
        startTimer(TIMER_DURATION_CALIBRATION, step, () -> {
            calibrationStep(step);
            onEnd.run();
        });
    }

    private void endCalibration() {
        // The view switches to its loading state before the 3 s wait begins.
        mvpView.loadingResult();
        startTimer(3, RedoxCalibration.STEP_END_CALIBRATION, () -> {
            // Armed before the status request so the listener reports the reply this request
            // triggers.
            observeResults = true;
            disposables.add(cardRedoxActionService.getCalibrationStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                    }, Timber::e)
            );
        });
    }

    private void startTimer(int duration, int step, Action onEnd) {
        // interval emits 0, 1, 2 and so on, one per second starting after 1 s. With duration 3,
        // ticks 0 to 2 show 3, 2 and 1 remaining. Tick 3 throws, and the error handler calls
        // timerEnded and then onEnd, roughly 4 s after the start.
        Disposable disposable = Flowable.interval(1, TimeUnit.SECONDS)
                .map(aLong -> {
                    // The error ends the timer and triggers onEnd
                    if (aLong >= duration) {
                        throw new RuntimeException("Timeout reached");
                    }
                    return aLong;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mvpView.updateTimer(duration, (int) (duration - aLong), step), throwable -> {
                    mvpView.timerEnded();
                    onEnd.run();
                });
        disposables.add(disposable);
    }

    private void calibrationStep(int step) {
        // Fire-and-forget step command; a failure is only logged and does not stop the flow.
        disposables.add(cardRedoxActionService.setCalibrationRedox(new RedoxCalibration(step, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Timber::e));
    }

    private void observeCalibration() {
        // An error terminates the whole interval chain, so the handler logs it and calls this
        // method again to start a new polling loop with a new disposable.
        disposables.add(Flowable.interval(REFRESH_CALIBRATION_STATUS_SECONDS, TimeUnit.SECONDS)
                .flatMapCompletable(aLong -> cardRedoxActionService.getCalibrationStatus())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> {
                    Timber.e(throwable);
                    observeCalibration();
                }));
    }

    private void observeRedoxMeasure() {
        // Same restart-on-error pattern as the status loop, polling measurements every 2 s;
        // replies arrive through the card listener registered in attachView.
        disposables.add(Flowable.interval(REFRESH_REDOX_MEASURE_SECONDS, TimeUnit.SECONDS)
                .flatMapCompletable(aLong -> cardRedoxActionService.getMeasureSensors())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> {
                    Timber.e(throwable);
                    observeRedoxMeasure();
                }));
    }
}
