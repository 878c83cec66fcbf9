/*
 * Manual pH calibration screen built on the shared manual-calibration activity. It sets
 * pH-specific labels, attaches its injected presenter in onCreate and detaches it in onDestroy.
 * The typed pH is checked and converted to milli-pH before the presenter is asked to calibrate,
 * and presenter callbacks update the shown measure and the final result. The button overrides keep
 * the base behaviour and add one analytics event each.
 */
package com.calbera.app.ui.ph.calibration.manual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Toast;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibrationStatus;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.calibration.manual.ManualCalibrationActivity;

import javax.inject.Inject;

public class PhManualCalibrationActivity extends ManualCalibrationActivity implements PhManualCalibrationView {

    /**
     * Intent key for an optional scanned sensor serial, which onCreate reads back.
     */
    private static final String SERIAL_EXTRA = "SERIAL_EXTRA";

    @Inject
    PhManualCalibrationPresenter manualCalibrationPresenter;

    public static Intent getStartIntent(Context context, String serial) {
        Intent intent = new Intent(context, PhManualCalibrationActivity.class);
        // A null serial leaves the extra out, so the hasExtra check in onCreate skips
        // setScannedSerial.
        if (serial != null) {
            intent.putExtra(SERIAL_EXTRA, serial);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, since the presenter field is null until then.
        getActivityComponent().inject(this);
        manualCalibrationPresenter.attachView(this);

        manualCalibrationPresenter.setScreenName(this, AnalyticScreenName.PH_CALIBRATION_MANUAL);

        toolbarTitle.setText(R.string.calibration_manual_title);
        validateButton.setText(R.string.next);
        phMeasureTitle.setText(R.string.calibration_manual_measured_value_label_ph);
        inputValue.setHint(R.string.ph_icon);
        calibrationStep2.setText(R.string.calibration_manual_step_2_ph);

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
                // The input is scaled to milli-pH and truncated to int. For example "7.25" gives
                // 7250, which lies in the accepted range of 5400 to 9000 (pH 5.4 to 9.0, both ends
                // included), so analytics is logged and calibrate runs.
                int milliPh = (int) (Float.parseFloat(editable.toString()) * 1000);
                if (milliPh < 5400) {
                    Toast.makeText(this, R.string.ph_settings_calibrate_manual_value_too_low, Toast.LENGTH_LONG).show();
                } else if (milliPh > 9000) {
                    Toast.makeText(this, R.string.ph_settings_calibrate_manual_value_too_high, Toast.LENGTH_LONG).show();
                } else {
                    manualCalibrationPresenter.getAnalyticsService()
                            .getAnalytic()
                            .phManualCalibStarted(milliPh);
                    // Only this branch returns true. Too-low or too-high input returns false with
                    // a toast. Empty or non-numeric input also returns false but shows no message,
                    // because the parse exception is caught silently.
                    manualCalibrationPresenter.calibrate(milliPh);
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }


    @Override
    public void updatePhMeasure(Ph measure) {
        // Measures are ignored unless the base activity's isRunning flag is set.
        if (isRunning) {
            updateMeasure(String.format(getString(R.string.android_calibration_ph_value), measure.getPh()));
        }
    }

    @Override
    public void calibrationEnded(Ph lastPhMeasure, PhMeCalibrationStatus calibrationStatus) {
        // The base result display gets the quality and the coefficients A and A0. The analytics
        // call below also receives coeffB and coeffB0.
        super.calibrationEnded(calibrationStatus.getQuality(), calibrationStatus.coeffA, calibrationStatus.coeffA0);

        // Send analytics
        manualCalibrationPresenter.getAnalyticsService()
                .getAnalytic()
                .phManualCalibEnded(calibrationStatus.getQuality().key,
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
                .phManualCalibValidated();
    }

    @Override
    protected void tryAgainClicked() {
        super.tryAgainClicked();
        manualCalibrationPresenter.getAnalyticsService()
                .getAnalytic()
                .phManualCalibRestartTapped();
    }

    @Override
    protected void changeSensorClicked() {
        super.changeSensorClicked();
        manualCalibrationPresenter.getAnalyticsService()
                .getAnalytic()
                .phManualCalibRestartChangingProbeTapped();
    }

    @Override
    protected int getTitleFormatString() {
        // Same format string that updatePhMeasure uses for the measured value.
        return R.string.android_calibration_ph_value;
    }
}
