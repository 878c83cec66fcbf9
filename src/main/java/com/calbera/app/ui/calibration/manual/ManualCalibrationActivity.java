/*
 * Base screen for a single-point manual calibration: the user enters a reference value, a subclass
 * starts the measurement, and the screen then shows the result and lets the user confirm, retry or
 * pick another sensor. Two fields drive it: step is 0 while entering or measuring and 1 once
 * results are shown, and isRunning is true between a successful startCalibration and either
 * calibrationEnded or an accessory failure. validateClicked starts a run at step 0; at step 1 it
 * notifies the presenter and finishes with RESULT_OK. calibrationEnded fills the result card and
 * moves to step 1, and init, reached through Try Again, restores the step 0 layout. Subclasses
 * supply startCalibration, the presenter and the value format.
 */
package com.calbera.app.ui.calibration.manual;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.ui.calibration.utils.QualitySensor;
import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryActivity;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

/**
 * A common base activity for manual calibrations.
 */
public abstract class ManualCalibrationActivity extends BaseChangeAccessoryActivity implements ManualCalibrationView {

    @BindView(R.id.loader)
    View loader;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.toolbarTitle)
    protected TextView toolbarTitle;
    @BindView(R.id.measureResults)
    TextView measureResults;

    //Result
    @BindView(R.id.resultCardContainer)
    View resultCardContainer;
    @BindView(R.id.resultTitle)
    TextView resultTitle;
    @BindView(R.id.resultFailedContainer)
    View resultFailedContainer;
    @BindView(R.id.sensorResultTitle)
    TextView sensorResultTitle;
    @BindView(R.id.qualityResult)
    QualitySensor qualityPhResult;
    @BindView(R.id.resultRef1)
    BottomFragmentItem resultRef1;
    @BindView(R.id.resultMeasure1)
    BottomFragmentItem resultMeasure1;

    @BindView(R.id.calibrationStep2)
    protected TextView calibrationStep2;

    @BindView(R.id.phMeasureTitle)
    protected TextView phMeasureTitle;
    @BindView(R.id.inputValue)
    protected AppCompatEditText inputValue;

    @BindView(R.id.validateButton)
    protected MaterialButton validateButton;

    /**
     * 0 while input or measurement is in progress, 1 after calibrationEnded has filled the
     * results; only init sets it back to 0.
     */
    protected int step = 0;
    /**
     * True from a successful startCalibration until calibrationEnded, init or an accessory
     * failure; it blocks back navigation and gates updateMeasure.
     */
    protected boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the window's
        // decor view for every required id.
        setContentView(R.layout.activity_manual_calibration);

        //Setup background
        this.animatedBackground = new CalberaAnimatedBackground(this);
        // animatedBackground is an inherited field; it joins the content area after the layout,
        // before bind runs over the whole tree.
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // While a measurement runs, leaving is refused with a long toast instead of closing the
        // screen.
        if (!isRunning) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.android_calibration_manual_currently_running_alert, Toast.LENGTH_LONG).show();
        }
    }

    //////////////////////////
    ///////// BUTTONS
    ////////////////////////

    @OnClick(R.id.changeSensorButton)
    void changeSensorButtonClicked() {
        changeSensorClicked();
    }

    @OnClick(R.id.tryAgainButton)
    void tryAgainButtonClicked() {
        tryAgainClicked();
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        // Routed through onBackPressed so the close button obeys the same running check as the
        // system back key.
        onBackPressed();
    }

    @OnClick(R.id.validateButton)
    void validateButtonClicked() {
        validateClicked();
    }

    //////////////////////////
    ///////// OVERRIDES
    ////////////////////////

    @Override
    public void calibrationLeftSeconds(int seconds) {
        // The button keeps this countdown text until calibrationEnded sets it to validate or init
        // sets it to next.
        validateButton.setText(getString(R.string.android_calibration_manual_wait_seconds, seconds));
    }

    @Override
    public void showLoading(boolean show) {
        // loader and content are always set to opposite visibilities.
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
        content.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void accessoryDoesNotExist() {
        // This and accessoryAlreadyUsed also hide validateButton, so the failure can't be
        // confirmed; the other buttons remain the ways forward.
        isRunning = false;
        measureResults.setVisibility(View.GONE);
        resultCardContainer.setVisibility(View.GONE);
        resultFailedContainer.setVisibility(View.VISIBLE);
        validateButton.setVisibility(View.GONE);
        super.accessoryDoesNotExist();
    }

    @Override
    public void accessoryAlreadyUsed() {
        isRunning = false;
        measureResults.setVisibility(View.GONE);
        resultCardContainer.setVisibility(View.GONE);
        resultFailedContainer.setVisibility(View.VISIBLE);
        validateButton.setVisibility(View.GONE);
        super.accessoryAlreadyUsed();
    }

    @Override
    public void accessoryUpdateFailed() {
        // Same reset as the two failures above, except that validateButton keeps its current
        // visibility and state.
        isRunning = false;
        measureResults.setVisibility(View.GONE);
        resultCardContainer.setVisibility(View.GONE);
        resultFailedContainer.setVisibility(View.VISIBLE);
        super.accessoryUpdateFailed();
    }

    /**
     * Update displayed measure value while calibration is running
     */
    public void updateMeasure(String measure) {
        // Readings that arrive before a start or after the run stopped are ignored, so a late
        // value cannot overwrite the display once results or a failure are shown.
        if (!isRunning) return;
        measureResults.setText(measure);
    }

    //////////////////////////
    ///////// METHODS
    ////////////////////////

    /**
     * Start calibration process, or finish it once results are shown
     */
    protected void validateClicked() {
        // A click during a running step 0 matches neither branch and does nothing; the step 1
        // branch does not check isRunning, which calibrationEnded has already cleared.
        if (!isRunning && step == 0) {
            // Only a null Editable is rejected here; checking the typed value is left to
            // startCalibration.
            if (inputValue.getText() == null) {
                Toast.makeText(this, R.string.android_calibration_manual_error_fill_info_invalid, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // On false nothing changes and the user may click again; on true the input and
                    // button stay locked until calibrationEnded or init.
                    if (startCalibration()) {
                        inputValue.setEnabled(false);
                        isRunning = true;
                        validateButton.setEnabled(false);
                    }
                } catch (Exception e) {
                    // Any exception from the subclass's startCalibration is reported as invalid
                    // input and leaves step and isRunning unchanged.
                    Toast.makeText(this, R.string.android_calibration_manual_error_fill_info_invalid, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else if (step == 1) {
            // The presenter is told first, then the result is set and the activity finishes.
            getManualCalibrationPresenter().calibrationFinished();
            setResult(Activity.RESULT_OK);
            finish();
            previousViewTransition();
        }
    }

    /**
     * Start calibration process
     *
     * @return if succeed
     */
    protected abstract boolean startCalibration();

    /**
     * @return presenter
     */
    protected abstract ManualCalibrationPresenter getManualCalibrationPresenter();

    /**
     * @return format string resource for result values
     */
    protected abstract int getTitleFormatString();

    /**
     * Try Again button is clicked
     */
    protected void tryAgainClicked() {
        // Only resets the screen to step 0; a new run starts when the user presses validate again.
        init();
    }

    /**
     * Change sensor button is clicked
     */
    protected void changeSensorClicked() {
        // No result is set, so the caller receives the Activity default, RESULT_CANCELED.
        finish();
        previousViewTransition();
    }

    /**
     * Calibration ended
     * Set value from accessory and show view
     */
    protected void calibrationEnded(Quality quality, double referenceOne, double measureOne) {
        isRunning = false;
        // Every quality except OUT_OF_SERVICE counts as success.
        boolean isSuccess = quality != Quality.OUT_OF_SERVICE;

        //Show result layout
        resultCardContainer.setVisibility(View.VISIBLE);

        String resultTitle = getString(getTitleFormatString());
        // The subclass's format string may expect a floating value or an integer. With %.1f and
        // 7.25 the text is 7.3; with %d, passing a double throws IllegalFormatConversionException,
        // and the catch retries with int casts, so 7.25 shows as 7.
        try {
            resultRef1.getTitleIcon().setText(String.format(
                    resultTitle,
                    referenceOne));

            resultMeasure1.getTitleIcon().setText(String.format(
                    resultTitle,
                    measureOne));
        } catch (Exception e) {
            // Both texts are rewritten here even if the first format succeeded before the second
            // failed; the int cast truncates toward zero.
            resultRef1.getTitleIcon().setText(String.format(
                    resultTitle,
                    (int) referenceOne));

            resultMeasure1.getTitleIcon().setText(String.format(
                    resultTitle,
                    (int) measureOne));
        }
        qualityPhResult.setQuality(quality);
        sensorResultTitle.setText(getString(
                R.string.android_calibration_sensor_quality_result_title,
                getString(quality.stringRes)
        ));

        validateButton.setText(R.string.validate);
        // After a failure, step still becomes 1 but the button is disabled and dimmed to half
        // opacity, so the run cannot be confirmed.
        validateButton.setEnabled(isSuccess);
        validateButton.setAlpha(isSuccess ? 1.0f : 0.5f);
        // At step 1 the next validate click finishes the activity rather than starting a new run.
        this.step = 1;
        resultFailedContainer.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    /**
     * Restores the step 0 layout; the text already in measureResults is left as it was.
     */
    private void init() {
        step = 0;
        isRunning = false;
        validateButton.setText(R.string.next);
        validateButton.setVisibility(View.VISIBLE);
        validateButton.setEnabled(true);
        validateButton.setAlpha(1.0f);
        inputValue.setEnabled(true);

        measureResults.setVisibility(View.VISIBLE);

        resultCardContainer.setVisibility(View.GONE);
        resultFailedContainer.setVisibility(View.GONE);
    }

    /**
     * Manual calibration presenter has methods to communicate with
     * its presenter.
     */
    public interface ManualCalibrationPresenter {

        /**
         * Calibration process has been finished by user.
         */
        void calibrationFinished();
    }
}
