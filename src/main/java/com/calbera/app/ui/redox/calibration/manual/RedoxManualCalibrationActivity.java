/*
 * Redox screen for manual calibration, built on the shared ManualCalibrationActivity. It relabels
 * the shared layout for redox, parses the typed value and hands it to the injected presenter to
 * start calibration. Injection must happen in onCreate before attachView, and detachView runs in
 * onDestroy before the superclass teardown. Presenter callbacks update the displayed reading and
 * pass the final quality and coefficients to the superclass. Each user action also logs an
 * analytics event.
 */
package com.calbera.app.ui.redox.calibration.manual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibrationStatus;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.calibration.manual.ManualCalibrationActivity;

import javax.inject.Inject;

public class RedoxManualCalibrationActivity extends ManualCalibrationActivity

    implements RedoxManualCalibrationView {

  @Inject RedoxManualCalibrationPresenter manualCalibrationPresenter;

  private static final String SERIAL_EXTRA = "SERIAL_EXTRA";

  /**
   * The serial extra is left out when scannedSerial is null, so the hasExtra check in onCreate
   * then skips setScannedSerial. The new-sensor flag is always put.
   */
  public static Intent getStartIntent(Context context, String scannedSerial, boolean isNewSensor) {
    Intent intent = new Intent(context, RedoxManualCalibrationActivity.class);

    if (scannedSerial != null) {
      intent.putExtra(SERIAL_EXTRA, scannedSerial);
    }
    intent.putExtra("INSTALL_NEW_SENSOR_EXTRA", isNewSensor);

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection fills manualCalibrationPresenter, so it must come before the attachView call
    // below.
    getActivityComponent().inject(this);

    manualCalibrationPresenter.attachView(this);
    manualCalibrationPresenter.setScreenName(
        this, AnalyticScreenName.REDOX_CALIBRATION_MANUAL);

    //noinspection ConstantConditions
    toolbarTitle.setText(R.string.calibration_manual_title);
    validateButton.setText(R.string.next);
    phMeasureTitle.setText(R.string.calibration_manual_measured_value_label_redox);
    inputValue.setHint(R.string.redox_icon);
    calibrationStep2.setText(R.string.calibration_manual_step_2_redox);

    if (getIntent().hasExtra(SERIAL_EXTRA)) {
      manualCalibrationPresenter.setScannedSerial(getIntent().getStringExtra(SERIAL_EXTRA));
    }
  }

  @Override
  protected ManualCalibrationPresenter getManualCalibrationPresenter() {
    return manualCalibrationPresenter;
  }

  @Override
  protected int getTitleFormatString() {
    return R.string.android_calibration_redox_value;
  }

  @Override
  protected void onDestroy() {
    manualCalibrationPresenter.detachView();
    super.onDestroy();
  }

  @Override
  protected boolean startCalibration() {
    Editable editable = inputValue.getText();
    if (editable != null) {
      try {
        // The text is parsed as a float and then cast, which truncates toward zero: "230.9" gives
        // 230 mV and "-12.7" gives -12.
        int millivolts = (int) Float.parseFloat(editable.toString());
        manualCalibrationPresenter.calibrate(millivolts);

        manualCalibrationPresenter
            .getAnalyticsService()
            .getAnalytic()
            .redoxManualCalibrationStarted(millivolts);

        return true;
      } catch (Exception ignored) {
      }
    }

    // Reached when the text is null or when parsing throws, for example on "abc". In that case
    // calibrate is never called and no start event is logged.
    return false;
  }

  @Override
  public void updateRedoxMeasure(Volt redox) {
    // Readings that arrive while the superclass's isRunning flag is false are dropped. The value
    // is formatted with the same string resource that getTitleFormatString returns.
    if (isRunning) {
      updateMeasure(
          String.format(
              getString(R.string.android_calibration_redox_value), redox.getMilliVolts()));
    }
  }

  @Override
  public void calibrationEnded(Volt lastMeasure, RedoxCalibrationStatus calibrationStatus) {
    // Only the quality and the two A coefficients go to the superclass for display. The analytics
    // event below also records the B coefficients and the quality key.
    super.calibrationEnded(
        calibrationStatus.getQuality(), calibrationStatus.coeffA, calibrationStatus.coeffA0);

    manualCalibrationPresenter
        .getAnalyticsService()
        .getAnalytic()
        .redoxManualCalibrationEnded(
            calibrationStatus.getQuality().key,
            calibrationStatus.coeffA,
            calibrationStatus.coeffA0,
            calibrationStatus.coeffB,
            calibrationStatus.coeffB0);
  }

  @Override
  protected void validateClicked() {
    // Each of the three click handlers runs the superclass behaviour first and then logs its own
    // analytics event.
    super.validateClicked();

    manualCalibrationPresenter.getAnalyticsService().getAnalytic().redoxManualCalibrationValidated();
  }

  @Override
  protected void tryAgainClicked() {
    super.tryAgainClicked();

    manualCalibrationPresenter.getAnalyticsService().getAnalytic().redoxManualCalibrationRestartTapped();
  }

  @Override
  protected void changeSensorClicked() {
    super.changeSensorClicked();

    manualCalibrationPresenter.getAnalyticsService().getAnalytic().redoxManualCalibrationRestartChangingProbeTapped();
  }
}
