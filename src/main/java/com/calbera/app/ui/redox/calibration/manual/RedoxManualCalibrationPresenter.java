/*
 * Drives a manual redox calibration against a card. calibrate sends a start step, optionally
 * replaces the redox accessory, then sends a manual step carrying the user's target voltage.
 * attachView subscribes to card changes and starts polling calibration status every two seconds.
 * The observer caches the latest measure and status, and it reports the result to the view once a
 * manual-step event is seen. Such an event can arrive before any status, so manualStepPending
 * defers the report until the first status lands.
 */
package com.calbera.app.ui.redox.calibration.manual;

import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.actions.RedoxCalibrationRedoxAction;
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
import com.calbera.app.ui.calibration.manual.ManualCalibrationActivity;
import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class RedoxManualCalibrationPresenter
    extends BaseChangeAccessoryPresenter<RedoxManualCalibrationView>

    implements ManualCalibrationActivity.ManualCalibrationPresenter {

  /**
   * Poll period for observeCalibration. The first poll also waits this long, because
   * Flowable.interval emits only after one period.
   */
  private final static int REFRESH_CALIBRATION_STATUS_SECONDS = 2;

  /**
   * Set by calibrate before any step is sent. readyToStartCalibration reads it, so the manual step
   * relies on calibrate having run first.
   */
  private Integer targetMillivolts = null;

  /**
   * The ids are read from throwaway action instances and are matched against incoming card change
   * events in attachView.
   */
  private final static int CALIBRATION_REDOX_STEP_ID = new RedoxCalibrationRedoxAction().id;
  private final static int CALIBRATION_STATUS_ID = new RedoxCalibrationStatusAction().id;
  private final static int MEASURE_REDOX_ID = new RedoxMeasureSensorsAction().id;

  private final PoolService poolService;
  private final AccessoryService accessoryService;
  private final CardRedoxActionService cardRedoxActionService;
  private final AnalyticsService analyticsService;

  private Volt lastMeasure;
  private RedoxCalibrationStatus lastCalibrationStatus;
  /** Set when the manual step is reported before any status has been polled. */
  private boolean manualStepPending = false;

  @Inject
  RedoxManualCalibrationPresenter(
      PoolService poolService,
      AccessoryService accessoryService,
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
  public void attachView(RedoxManualCalibrationView view) {
    super.attachView(view);

    // Receives only the three listed action ids. Each branch casts the card state to
    // RedoxCardState.
    getRedoxCardActionObserver(cardRedoxActionService).observeCardChange(cardChangeEvent -> {
      if (cardChangeEvent.actionId == CALIBRATION_STATUS_ID) {
        lastCalibrationStatus = ((RedoxCardState) cardChangeEvent.cardState).calibrationStatus;
        // Completes a deferred report: a manual-step event that came before any status set the
        // flag, and the first non-null status clears it and reports once.
        if (manualStepPending && lastCalibrationStatus != null) {
          manualStepPending = false;
          reportCalibrationResult(view);
        }
      } else if (cardChangeEvent.actionId == MEASURE_REDOX_ID) {
        view.updateRedoxMeasure(((RedoxCardState) cardChangeEvent.cardState).measureSensors.redox);
        lastMeasure = ((RedoxCardState) cardChangeEvent.cardState).measureSensors.redox;
      } else if (cardChangeEvent.actionId == CALIBRATION_REDOX_STEP_ID) {
        // A step event reporting STEP_MANUAL is treated as the end of the calibration. It is
        // reported with the latest status, or with the first polled status if none has arrived yet.
        if (((RedoxCardState) cardChangeEvent.cardState).calibrationRedox.step
            == RedoxCalibration.STEP_MANUAL) {
          if (lastCalibrationStatus == null) {
            manualStepPending = true;
          } else {
            reportCalibrationResult(view);
          }
        }
      }
    }, new int[]{CALIBRATION_STATUS_ID, MEASURE_REDOX_ID, CALIBRATION_REDOX_STEP_ID});

    observeCalibration();
  }

  /**
   * Sends the start step first. A new sensor then has its accessory replaced, and the success or
   * failure callback either sends the manual step or ends the calibration. Otherwise the manual
   * step is sent right away. Example: calibrate(230) on an existing sensor sends the start step,
   * then the manual step with 230 mV.
   */
  void calibrate(int targetMv) {
    targetMillivolts = targetMv;
    calibrationStep(RedoxCalibration.STEP_START_CALIBRATION, null);

    if (isNewSensor()) {
      changeAccessory(poolService, accessoryService, cardRedoxActionService, DeviceType.REDOX);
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
    calibrationStep(RedoxCalibration.STEP_END_CALIBRATION, null);
  }

  @Override
  public void calibrationFinished() {
    calibrationStep(RedoxCalibration.STEP_END_CALIBRATION, null);
  }

  private void calibrationStep(int step, Volt mesure) {
    Disposable disposable = cardRedoxActionService.setCalibrationRedox(
        new RedoxCalibration(step, mesure))
        // One thread, so that the steps reach the card in the order given: start, then manual.
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
        }, Timber::e);

    disposables.add(disposable);
  }

  private void observeCalibration() {

    // This chain carries no value back. lastCalibrationStatus is updated only in the card-change
    // observer, on CALIBRATION_STATUS_ID events.
    Disposable disposable = Flowable.interval(REFRESH_CALIBRATION_STATUS_SECONDS, TimeUnit.SECONDS)
        .flatMapCompletable(aLong -> cardRedoxActionService.getCalibrationStatus())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
        }, throwable -> {
          Timber.e(throwable);
          // An error terminates the interval stream, so polling restarts with a fresh chain that
          // again begins with a two-second wait.
          observeCalibration();
        });

    disposables.add(disposable);
  }

  private void reportCalibrationResult(RedoxManualCalibrationView view) {
    // Requires a non-null lastCalibrationStatus, which both callers check. An OUT_OF_SERVICE
    // quality removes the redox accessory before the view is told. lastMeasure is still null if no
    // measure event has arrived.
    if (lastCalibrationStatus.getQuality() == Quality.OUT_OF_SERVICE) {
      removeAccessory(poolService, accessoryService, DeviceType.REDOX);
    }
    view.calibrationEnded(lastMeasure, lastCalibrationStatus);
  }

  private void readyToStartCalibration() {
    calibrationStep(RedoxCalibration.STEP_MANUAL,
        Volt.withMillisVolts(targetMillivolts));
  }
}
