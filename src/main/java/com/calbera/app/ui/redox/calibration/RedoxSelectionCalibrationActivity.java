/*
 * Redox screen for choosing a calibration method, layered on the shared selection screen. onCreate
 * injects and attaches the presenter, tags the analytics screen, hides the two-measure option and
 * preselects the one-measure method. When calibration starts, analytics events are logged and
 * control passes to the parent. startManualCalibration or startAutoCalibration then launches the
 * matching redox activity for a result, and onDestroy detaches the presenter.
 */
package com.calbera.app.ui.redox.calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbera.app.R;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.calibration.SelectionCalibrationActivity;
import com.calbera.app.ui.redox.calibration.auto.RedoxAutoCalibrationActivity;
import com.calbera.app.ui.redox.calibration.manual.RedoxManualCalibrationActivity;

import javax.inject.Inject;

public class RedoxSelectionCalibrationActivity extends SelectionCalibrationActivity {
    /**
     * Boolean extra key read in onCreate; it is written only by the two-argument getStartIntent.
     */
    private static final String WITH_SERIAL = "WITH_SERIAL";

    @Inject
    RedoxSelectionCalibrationPresenter calibrationPresenter;

    public static Intent getStartIntent(Context applicationContext) {
        return new Intent(applicationContext, RedoxSelectionCalibrationActivity.class);
    }

    /**
     * Passing true makes onCreate simulate a tap on the yes button, as if the user had confirmed
     * installing a new sensor.
     */
    public static Intent getStartIntent(Context applicationContext, boolean installNewSensor) {
        Intent intent = new Intent(applicationContext, RedoxSelectionCalibrationActivity.class);
        intent.putExtra(WITH_SERIAL, installNewSensor);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because calibrationPresenter stays null until the
        // component fills it.
        getActivityComponent().inject(this);
        calibrationPresenter.attachView(this);
        calibrationPresenter.setScreenName(this, AnalyticScreenName.REDOX_CALIBRATION_METHOD);

        toolbarTitle.setText(R.string.calibration_methods_title_redox);
        optionsTitle.setText(R.string.calibration_steps_title);
        // Only the one-measure method stays visible, and the next lines always select it, so the
        // two-measure path cannot be picked here.
        findViewById(R.id.twoMeasureMethod).setVisibility(View.GONE);

        // A missing extra reads as false, so the one-argument getStartIntent leaves the yes button
        // untouched.
        if (getIntent().getBooleanExtra(WITH_SERIAL, false)) {
            yesButton.performClick();
        }

        selectMethod(R.id.oneMeasureMethod);
    }

    @Override
    protected void startManualCalibration(String serial) {
        // Request code 8964 marks the manual flow and 8963 the auto flow; any result handling must
        // use the same numbers.
        startActivityForResult(RedoxManualCalibrationActivity.getStartIntent(this, serial, installNewSensor), 8964);
        nextViewTransition();
    }

    @Override
    protected void startAutoCalibration(int numberOfMeasure, String serial) {
        // numberOfMeasure is ignored and 1 is always passed, matching the single method left
        // visible in onCreate.
        startActivityForResult(RedoxAutoCalibrationActivity.getStartIntent(this, 1, serial, installNewSensor), 8963);
        nextViewTransition();
    }

    @Override
    protected void onDestroy() {
        calibrationPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void startCalibration(String serialNumber) {
        // The typed serial is logged only when the sensor did not come from a QR scan, since scans
        // are logged in qrCodeFound. Any exception while reading the input is swallowed so
        // analytics cannot stop calibration.
        try {
            if (!newSensorComeFromQrCode) {
                calibrationPresenter.getAnalyticsService().getAnalytic().redoxSerialTyped(sensorInputContainer.getTitleIcon().getText().toString());
            }
        } catch (Exception ignore) {
            // Ignore
        }

        // Records "manual" or "auto" together with whether a new sensor is being installed; any
        // state other than manual checked counts as auto.
        if (manualRadio.isChecked()) {
            calibrationPresenter.getAnalyticsService().getAnalytic().redoxCalibrationMethodChosen("manual", installNewSensor);
        } else {
            calibrationPresenter.getAnalyticsService().getAnalytic().redoxCalibrationMethodChosen("auto", installNewSensor);
        }

        // The parent is called last, so the analytics events are already recorded before
        // calibration proceeds.
        super.startCalibration(serialNumber);
    }

    @Override
    protected void qrCodeFound(String serial) {
        super.qrCodeFound(serial);
        calibrationPresenter.getAnalyticsService().getAnalytic().qrcodeFound(serial);
    }
}
