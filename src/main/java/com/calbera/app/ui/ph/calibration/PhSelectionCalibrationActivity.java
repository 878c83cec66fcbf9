/*
 * Lets the user choose how to calibrate a pH sensor, either manually or automatically with one or
 * two measures, and then opens the matching calibration screen. The pH type comes from the intent
 * when it is given. Otherwise a loader shows while the presenter requests the card configuration,
 * and the result arrives through updateConfiguration, or through configurationNotLoaded if the
 * request fails. The overridden start methods open the manual or automatic activity, and the pH
 * type held here is passed on to the automatic one.
 */
package com.calbera.app.ui.ph.calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.calibration.SelectionCalibrationActivity;
import com.calbera.app.ui.ph.calibration.auto.PhAutoCalibrationActivity;
import com.calbera.app.ui.ph.calibration.manual.PhManualCalibrationActivity;

import javax.inject.Inject;

public class PhSelectionCalibrationActivity extends SelectionCalibrationActivity implements PhSelectionCalibrationView {

    /**
     * Only the no-type start intent sets this extra, and onCreate checks that it is present, not
     * what its value is, before pressing yesButton.
     */
    private static final String ADD_SENSOR = "ADD_SENSOR";
    private static final String PH_TYPE_EXTRA = "PH_TYPE_EXTRA";

    /**
     * Null means the pH type is still unknown; it is filled in from the intent extra or by
     * updateConfiguration.
     */
    private Integer phType = null;

    @Inject
    PhSelectionCalibrationPresenter calibrationPresenter;

    public static Intent getStartIntent(Context context, int phType) {
        Intent intent = new Intent(context, PhSelectionCalibrationActivity.class);
        intent.putExtra(PH_TYPE_EXTRA, phType);
        return intent;
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, PhSelectionCalibrationActivity.class);
        intent.putExtra(ADD_SENSOR, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before the presenter is used on the next line, because
        // calibrationPresenter is only assigned here.
        getActivityComponent().inject(this);

        calibrationPresenter.attachView(this);
        calibrationPresenter.setScreenName(this, AnalyticScreenName.PH_CALIBRATION_METHOD);


        toolbarTitle.setText(R.string.calibration_methods_title_ph);
        optionsTitle.setText(R.string.calibration_steps_title);

        // The extra is read only when present, and its value replaces any type the presenter
        // delivered during attachView.
        if (getIntent().hasExtra(PH_TYPE_EXTRA))
            phType = getIntent().getIntExtra(PH_TYPE_EXTRA, 2);

        if (getIntent().hasExtra(ADD_SENSOR))
            yesButton.performClick();

        // The configuration is requested only when neither the intent nor the last card state
        // supplied a type, and the loader stays up until updateConfiguration hides it.
        if (phType == null) {
            showLoaderForChangingSensor(true);
            calibrationPresenter.getPhType();
        }
        // The two-measure method is selected by default.
        selectMethod(R.id.twoMeasureMethod);
    }

    @Override
    protected void startManualCalibration(String serialNumber) {
        // Distinct request codes, 8964 here and 8963 for the automatic screen, let the two
        // returned results be told apart.
        startActivityForResult(PhManualCalibrationActivity.getStartIntent(this, serialNumber), 8964);
        nextViewTransition();
    }

    @Override
    protected void startAutoCalibration(int numberOfMeasure, String serialNumber) {
        startActivityForResult(PhAutoCalibrationActivity.getStartIntent(this, numberOfMeasure, phType, serialNumber), 8963);
        nextViewTransition();
    }

    @Override
    protected void onDestroy() {
        calibrationPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void updateConfiguration(PhConfiguration phConfiguration) {
        showLoaderForChangingSensor(false);
        // Both the presenter's last-state callback and its configuration-change listener call
        // this, so a later card change overwrites the type.
        phType = phConfiguration.phType;
    }

    @Override
    public void configurationNotLoaded() {
        // A pH type already known (from the intent or the last card state) keeps the screen open.
        // Without one, the automatic calibration can't start, so the screen closes.
        if (phType != null) return;
        Toast.makeText(this, R.string.connect_device_connection_failed, Toast.LENGTH_SHORT).show();
        finish();
        previousViewTransition();
    }

    @Override
    public void startCalibration(String serialNumber) {

        // The typed serial is logged only when the sensor did not come from a QR code, and any
        // exception while reading the input text is swallowed so calibration still starts.
        if (!newSensorComeFromQrCode) try {
            calibrationPresenter.getAnalyticsService().getAnalytic().phSerialTyped(sensorInputContainer.getTitleIcon().getText().toString());
        } catch (Exception ignored) {
            ;
        }

        // The method label is "manual" or "auto-" plus the measure count, for example "auto-2"
        // when numberOfMeasure is 2.
        if (manualRadio.isChecked()) {
            calibrationPresenter.getAnalyticsService().getAnalytic().phCalibrationMethodChosen("manual", installNewSensor);
        } else {
            calibrationPresenter.getAnalyticsService().getAnalytic().phCalibrationMethodChosen("auto-" + numberOfMeasure, installNewSensor);
        }
        super.startCalibration(serialNumber);
    }

    @Override
    protected void qrCodeFound(String serialNumber) {
        super.qrCodeFound(serialNumber);
        calibrationPresenter.getAnalyticsService().getAnalytic().qrcodeFound(serialNumber);
    }
}
