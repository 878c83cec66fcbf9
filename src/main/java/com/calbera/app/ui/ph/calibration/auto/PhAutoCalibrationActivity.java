/*
 * Runs the automatic pH calibration on top of AutoCalibrationActivity, supplying pH values, texts
 * and measure formatting, and reporting each user step to analytics. The start intent carries the
 * number of measures, the pH type, and an optional scanned serial that is passed to the presenter.
 * The pH type picks one of the configuration's two second values. The screen is kept on from
 * onCreate until calibrationEnded clears the flag. Most analytics calls branch on numberOfMeasure:
 * 1 gives the one-point event and any other value the two-point event.
 */
package com.calbera.app.ui.ph.calibration.auto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.WindowManager;

import com.playmoweb.android.utils.StringUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCalibrationStatus;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.calibration.auto.AutoCalibrationActivity;

import javax.inject.Inject;

public class PhAutoCalibrationActivity extends AutoCalibrationActivity implements PhAutoCalibrationView {

    private static final String PH_TYPE_EXTRA = "PH_TYPE_EXTRA";
    private static final String SERIAL_EXTRA = "SERIAL_EXTRA";

    @Inject
    PhAutoCalibrationPresenter calibrationPresenter;

    public static Intent getStartIntent(Context context, int numberOfMeasure, int phType, String serialNumber) {
        Intent intent = new Intent(context, PhAutoCalibrationActivity.class);
        // This key is a literal string, not a constant, so it has to match exactly wherever the
        // extra is read.
        intent.putExtra("NUMBER_OF_MEASURE_EXTRA", numberOfMeasure);
        intent.putExtra(PH_TYPE_EXTRA, phType);
        // The serial extra is added only when it is non-null, which the hasExtra check in onCreate
        // relies on.
        if (serialNumber != null)
            intent.putExtra(SERIAL_EXTRA, serialNumber);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes before attachView because the presenter field is only assigned here.
        getActivityComponent().inject(this);

        calibrationPresenter.attachView(this);

        optionsTitle.setText(R.string.calibration_steps_title);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With the default 2, a missing extra behaves like type 2 and selects secondValue1; any
        // other type selects secondValue2.
        int phType = getIntent().getIntExtra(PH_TYPE_EXTRA, 2);

        if (phType == 2)
            secondValue = getConfiguration().secondValue1;
        else
            secondValue = getConfiguration().secondValue2;

        if (numberOfMeasure == 1)
            calibrationPresenter.setScreenName(this, AnalyticScreenName.PH_CALIBRATION_ONE_MEASURE);
        else
            calibrationPresenter.setScreenName(this, AnalyticScreenName.PH_CALIBRATION_TWO_MEASURES);

        // setScannedSerial is called only when a serial was passed in the intent.
        if (getIntent().hasExtra(SERIAL_EXTRA))
            calibrationPresenter.setScannedSerial(getIntent().getStringExtra(SERIAL_EXTRA));
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base activity is destroyed.
        calibrationPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void updatePhMeasure(Ph ph) {
        updateMeasure(String.format(getString(R.string.android_calibration_ph_value), ph.getPh()));
    }

    @Override
    protected AutoConfiguration getConfiguration() {
        // A new AutoConfiguration is built on every call, so getFirstValue and onCreate each get
        // their own instance holding the same fixed values.
        return new AutoConfiguration(getString(R.string.ph_icon), "7.01", "10.01", "10.01");
    }

    @Override
    protected String getFirstValue() {
        return getConfiguration().firstValue;
    }

    @Override
    protected AutoCalibrationPresenter getAutoCalibrationPresenter() {
        return calibrationPresenter;
    }

    @Override
    protected String getTitleFormatString() {
        // The title is formatted from the presenter's last measure, using the same pH string
        // resource as updatePhMeasure.
        return getString(R.string.android_calibration_ph_value, calibrationPresenter.getLastMeasure());
    }

    @Override
    protected SpannableString getDescriptionStep3(String additionalText) {
        String totalString = getString(R.string.android_calibration_calibrate_step_3_ph, additionalText);
        // The bold style is passed to StringUtils.span together with both the full step text and
        // the inserted text.
        return StringUtils.span(new StyleSpan(Typeface.BOLD), totalString, additionalText);
    }

    @Override
    public void calibrationEnded(PhMeCalibrationStatus phMeCalibrationStatus) {
        // The keep-screen-on flag set in onCreate is dropped once calibration finishes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The base class receives the quality and the four coefficients, and analytics below gets
        // the same values with the quality's key.
        super.calibrationEnded(phMeCalibrationStatus.getQuality(),
                phMeCalibrationStatus.coeffA,
                phMeCalibrationStatus.coeffA0,
                phMeCalibrationStatus.coeffB,
                phMeCalibrationStatus.coeffB0
        );
        if (numberOfMeasure == 1)
            calibrationPresenter.getAnalyticsService().getAnalytic().ph1ptCalibEnded(
                    phMeCalibrationStatus.getQuality().key,
                    phMeCalibrationStatus.coeffA,
                    phMeCalibrationStatus.coeffA0,
                    phMeCalibrationStatus.coeffB,
                    phMeCalibrationStatus.coeffB0
            );
        else
            calibrationPresenter.getAnalyticsService().getAnalytic().ph2pts2ndCalibEnded(
                    phMeCalibrationStatus.getQuality().key,
                    phMeCalibrationStatus.coeffA,
                    phMeCalibrationStatus.coeffA0,
                    phMeCalibrationStatus.coeffB,
                    phMeCalibrationStatus.coeffB0
            );
    }

    @Override
    protected void tryAgainClicked() {
        // Each step handler runs the base behaviour first and then logs the matching analytics
        // event.
        super.tryAgainClicked();
        if (numberOfMeasure == 1)
            calibrationPresenter.getAnalyticsService().getAnalytic().ph1ptCalibRestartTapped();
        else
            calibrationPresenter.getAnalyticsService().getAnalytic().ph2ptsCalibRestartTapped();
    }


    @Override
    protected void changeSensorClicked() {
        super.changeSensorClicked();
        if (numberOfMeasure == 1)
            calibrationPresenter.getAnalyticsService().getAnalytic().ph1ptCalibRestartChangingProbeTapped();
        else
            calibrationPresenter.getAnalyticsService().getAnalytic().ph2ptsCalibRestartChangingProbeTapped();
    }

    @Override
    protected void validateButtonClicked() {
        super.validateButtonClicked();
        if (numberOfMeasure == 1)
            calibrationPresenter.getAnalyticsService().getAnalytic().ph1ptCalibValidated();
        else
            calibrationPresenter.getAnalyticsService().getAnalytic().ph2ptsCalibValidated();
    }

    @Override
    protected void firstStepClicked() {
        super.firstStepClicked();
        if (numberOfMeasure == 1)
            calibrationPresenter.getAnalyticsService().getAnalytic().ph1ptCalibStarted();
        else
            calibrationPresenter.getAnalyticsService().getAnalytic().ph2pts1stCalibStarted();
    }

    @Override
    protected void secondStepClicked() {
        super.secondStepClicked();
        // There is no measure-count check here: this handler and showSecondStep always log
        // two-point events.
        calibrationPresenter.getAnalyticsService().getAnalytic().ph2pts2ndCalibStarted();
    }

    @Override
    public void showSecondStep() {
        super.showSecondStep();
        calibrationPresenter.getAnalyticsService().getAnalytic().ph2pts1stCalibEnded();
    }
}
