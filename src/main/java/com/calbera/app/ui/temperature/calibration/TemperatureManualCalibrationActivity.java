/*
 * Collects a reference temperature typed by the user and hands it to a presenter that runs the
 * calibration, on top of a shared manual-calibration screen. onCreate injects and attaches the
 * presenter, relabels the inherited views for temperature and passes on an optional scanned
 * serial. startCalibration reads the entered value, and the view callbacks show live readings and
 * the final calibration result. Each user action reports an analytics event after the inherited
 * handling, and the presenter is detached in onDestroy before the base teardown.
 */
package com.calbera.app.ui.temperature.calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCalibrationStatus;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.calibration.manual.ManualCalibrationActivity;

import javax.inject.Inject;

/**
 * Manual temperature calibration screen. The user enters the reference temperature in degrees,
 * which is passed to the presenter as is.
 */
public class TemperatureManualCalibrationActivity extends ManualCalibrationActivity implements TemperatureManualCalibrationView {

    /**
     * Key under which an optional scanned serial travels in the start intent.
     */
    private static final String SERIAL_EXTRA = "SERIAL_EXTRA";

    @Inject
    TemperatureManualCalibrationPresenter manualCalibrationPresenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TemperatureManualCalibrationActivity.class);
    }

    public static Intent getStartIntent(Context context, String serial) {
        Intent intent = getStartIntent(context);
        // A null serial adds no extra, so onCreate then skips setScannedSerial.
        if (serial != null) {
            intent.putExtra(SERIAL_EXTRA, serial);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because the presenter field stays null until
        // inject sets it.
        getActivityComponent().inject(this);
        manualCalibrationPresenter.attachView(this);

        manualCalibrationPresenter.setScreenName(this, AnalyticScreenName.TEMPERATURE_CALIBRATION_MANUAL);

        toolbarTitle.setText(R.string.calibration_manual_title);
        validateButton.setText(R.string.next);
        phMeasureTitle.setText(R.string.calibration_manual_measured_value_label_temperature);
        inputValue.setHint(R.string.unit_temperature);
        calibrationStep2.setText(R.string.calibration_manual_step_2_temperature);

        if (getIntent().hasExtra(SERIAL_EXTRA)) {
            manualCalibrationPresenter.setScannedSerial(getIntent().getStringExtra(SERIAL_EXTRA));
        }
    }

    @Override
    protected ManualCalibrationPresenter getManualCalibrationPresenter() {
        return manualCalibrationPresenter;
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
                // The text is parsed as is. "21.5" gives 21.5f, while "21,5", an empty field or
                // letters throw NumberFormatException. That exception is caught, so the method
                // returns false and neither analytics nor calibration starts.
                float temperature = Float.parseFloat(editable.toString());
                manualCalibrationPresenter.getAnalyticsService()
                        .getAnalytic()
                        .temperatureManualCalibrationStarted(temperature);
                manualCalibrationPresenter.calibrate(temperature);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    public void updateTemperatureMeasure(Temperature temperature) {
        // Readings that arrive while isRunning is false are dropped, not shown.
        if (isRunning) {
            updateMeasure(getString(R.string.android_temperature, temperature.getTemperature()));
        }
    }

    @Override
    public void calibrationEnded(Temperature temperature, TemperatureCalibrationStatus calibrationStatus) {
        // The base class gets only the quality and the A coefficients, while the B coefficients go
        // to analytics alone.
        super.calibrationEnded(calibrationStatus.getQuality(), calibrationStatus.coeffA, calibrationStatus.coeffA0);

        manualCalibrationPresenter.getAnalyticsService()
                .getAnalytic()
                .temperatureManualCalibrationEnded(calibrationStatus.getQuality().key,
                        calibrationStatus.coeffA,
                        calibrationStatus.coeffA0,
                        calibrationStatus.coeffB,
                        calibrationStatus.coeffB0);
    }

    @Override
    protected void validateClicked() {
        super.validateClicked();
        manualCalibrationPresenter.getAnalyticsService()
                .getAnalytic()
                .temperatureManualCalibrationValidated();
    }

    @Override
    protected void tryAgainClicked() {
        super.tryAgainClicked();
        manualCalibrationPresenter.getAnalyticsService()
                .getAnalytic()
                .temperatureManualCalibrationRestartTapped();
    }

    @Override
    protected void changeSensorClicked() {
        super.changeSensorClicked();
        manualCalibrationPresenter.getAnalyticsService()
                .getAnalytic()
                .temperatureManualCalibrationRestartChangingProbeTapped();
    }

    @Override
    protected int getTitleFormatString() {
        // The same format resource that updateTemperatureMeasure uses for live readings.
        return R.string.android_temperature;
    }
}
