/*
 * Redox screen for the automatic one-point calibration, built on the shared auto-calibration
 * screen. It supplies the redox labels and reference values and formats the millivolt readings the
 * presenter pushes. After each parent button handler and the end-of-calibration callback it adds
 * an analytics event. onCreate injects and attaches the presenter and hands it any scanned serial;
 * onDestroy detaches it.
 */
package com.calbera.app.ui.redox.calibration.auto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.playmoweb.android.utils.StringUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCalibrationStatus;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.calibration.auto.AutoCalibrationActivity;

import javax.inject.Inject;

public class RedoxAutoCalibrationActivity extends AutoCalibrationActivity implements RedoxAutoCalibrationView {
    private static final String SERIAL_EXTRA = "SERIAL_EXTRA";

    @Inject
    RedoxAutoCalibrationPresenter calibrationPresenter;

    /**
     * The serial is added only when non-null, so onCreate's hasExtra check skips setScannedSerial
     * for a null serial. The other two extras are always written.
     */
    public static Intent getStartIntent(Context applicationContext, int numberOfMeasure, String serial, boolean installNewSensorBeforeCalibration) {
        Intent intent = new Intent(applicationContext, RedoxAutoCalibrationActivity.class);
        intent.putExtra("NUMBER_OF_MEASURE_EXTRA", numberOfMeasure);
        if (serial != null) {
            intent.putExtra(SERIAL_EXTRA, serial);
        }
        intent.putExtra("INSTALL_NEW_SENSOR_EXTRA", installNewSensorBeforeCalibration);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        calibrationPresenter.attachView(this);

        optionsTitle.setText(R.string.calibration_steps_title);
        // getConfiguration builds a fresh object on every call, so this reads secondValue2 from a
        // new instance rather than a cached one.
        secondValue = getConfiguration().secondValue2;

        calibrationPresenter.setScreenName(this, AnalyticScreenName.REDOX_CALIBRATION_ONE_MEASURE);

        if (getIntent().hasExtra(SERIAL_EXTRA)) {
            // The presenter must already be attached here, because the serial is passed after
            // attachView.
            calibrationPresenter.setScannedSerial(getIntent().getStringExtra(SERIAL_EXTRA));
        }
    }

    @Override
    protected void onDestroy() {
        calibrationPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void updateRedoxMeasure(Volt redox) {
        // Readings arrive as Volt and are shown in millivolts through the redox value string
        // resource.
        updateMeasure(String.format(getString(R.string.android_calibration_redox_value), redox.getMilliVolts()));
    }

    @Override
    protected AutoConfiguration getConfiguration() {
        // All four values carry the redox icon text; getFirstValue and onCreate read firstValue,
        // secondValue1 and secondValue2 from the object returned here.
        return new AutoConfiguration(getString(R.string.redox_icon),
                "470 " + getString(R.string.redox_icon),
                "240 " + getString(R.string.redox_icon),
                "470 " + getString(R.string.redox_icon));
    }

    @Override
    protected AutoCalibrationPresenter getAutoCalibrationPresenter() {
        return calibrationPresenter;
    }

    @Override
    protected String getTitleFormatString() {
        // Before any measurement arrives lastValue is null, so the title shows 0 mV instead of
        // failing.
        Volt lastValue = calibrationPresenter.getLastValue();
        int redox = 0;
        if (lastValue != null) {
            redox = lastValue.getMilliVolts();
        }
        return getString(R.string.android_calibration_redox_value, redox);
    }

    @Override
    protected SpannableString getDescriptionStep3(String calibrationValue) {
        String description = getString(R.string.android_calibration_calibrate_step_3_redox, calibrationValue);
        // Bolds the calibration value inside the step 3 description, so the value must appear
        // verbatim in the formatted string.
        return StringUtils.span(new StyleSpan(Typeface.BOLD), description, calibrationValue);
    }

    @Override
    protected String getFirstValue() {
        // With numberOfMeasure 1, which the selection screen always passes, firstValue is used;
        // any other count falls back to secondValue1.
        if (numberOfMeasure == 1) {
            return getConfiguration().firstValue;
        } else {
            return getConfiguration().secondValue1;
        }
    }

    @Override
    public void calibrationEnded(RedoxCalibrationStatus calibrationStatus) {
        // The parent receives the quality and the four coefficients, while analytics receives the
        // quality's key with the same coefficients.
        super.calibrationEnded(calibrationStatus.getQuality(), calibrationStatus.coeffA, calibrationStatus.coeffA0, calibrationStatus.coeffB, calibrationStatus.coeffB0);

        calibrationPresenter.getAnalyticsService().getAnalytic()
                .redox1ptCalibrationEnded(calibrationStatus.getQuality().key, calibrationStatus.coeffA, calibrationStatus.coeffA0, calibrationStatus.coeffB, calibrationStatus.coeffB0);
    }

    @Override
    protected void validateButtonClicked() {
        // Each click handler runs the parent behaviour first and only then logs its analytics
        // event.
        super.validateButtonClicked();

        calibrationPresenter.getAnalyticsService().getAnalytic().redox1ptCalibrationValidated();
    }

    @Override
    protected void firstStepClicked() {
        super.firstStepClicked();

        calibrationPresenter.getAnalyticsService().getAnalytic().redox1ptCalibrationStarted();
    }

    @Override
    protected void tryAgainClicked() {
        super.tryAgainClicked();

        calibrationPresenter.getAnalyticsService().getAnalytic().redox1ptCalibrationRestartTapped();
    }

    @Override
    protected void changeSensorClicked() {
        super.changeSensorClicked();

        calibrationPresenter.getAnalyticsService().getAnalytic().redox1ptCalibrationRestartChangingProbeTapped();
    }
}
