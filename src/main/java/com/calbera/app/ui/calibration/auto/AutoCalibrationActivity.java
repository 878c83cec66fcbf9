/*
 * Drives an automatic sensor calibration screen with one or two measuring steps, which subclasses
 * specialize by supplying the presenter, the reference values, the step-three description and a
 * number format. The user taps the first step and, for two-point runs, the second; each tap starts
 * a presenter measurement. Progress then arrives through the view callbacks updateTimer,
 * timerEnded, showSecondStep and loadingResult, and subclasses call calibrationEnded with the
 * final numbers. currentMeasure (0 when idle, otherwise the running step) and isMeasuring gate
 * taps, live readings and the back button. A failed accessory update or an out-of-service result
 * shows the failure panel.
 */
package com.calbera.app.ui.calibration.auto;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.ui.calibration.utils.QualitySensor;
import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryActivity;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

public abstract class AutoCalibrationActivity extends BaseChangeAccessoryActivity implements
        AutoCalibrationView {

    /**
     * Intent key for how many measures to take. When it is absent, onCreate uses one.
     */
    protected static final String NUMBER_OF_MEASURE_EXTRA = "NUMBER_OF_MEASURE_EXTRA";

    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.optionsTitle) protected TextView optionsTitle;
    @BindView(R.id.content) View content;
    @BindView(R.id.contentLoader) View contentLoader;

    @BindView(R.id.step3description)
    TextView step3description;
    @BindView(R.id.validateButton) View validateButton;
    @BindView(R.id.measureResults)
    TextView measureResults;
    @BindView(R.id.loadingResults)
    View loadingResults;
    @BindView(R.id.resultCardContainer)
    View resultCardContainer;
    @BindView(R.id.resultFailedContainer)
    View resultFailedContainer;

    @BindView(R.id.secondStep)
    ConstraintLayout secondStep;
    @BindView(R.id.secondStepTitle)
    TextView secondStepTitle;
    @BindView(R.id.secondStepProgress)
    ProgressBar secondStepProgress;

    @BindView(R.id.firstStep)
    ConstraintLayout firstStep;
    @BindView(R.id.firstStepTitle)
    AppCompatTextView firstStepTitle;
    @BindView(R.id.firstStepProgress)
    ProgressBar firstStepProgress;

    @BindView(R.id.resultTitle)
    TextView resultTitle;
    @BindView(R.id.qualityResult)
    QualitySensor qualityResult;
    @BindView(R.id.sensorResultTitle)
    protected TextView sensorResultTitle;

    @BindView(R.id.measureOneRunning)
    TextView measureOneRunning;
    @BindView(R.id.measureTwoRunning)
    TextView measureTwoRunning;

    @BindView(R.id.resultRef1)
    protected BottomFragmentItem resultRef1;
    @BindView(R.id.resultMeasure1)
    protected BottomFragmentItem resultMeasure1;

    @BindView(R.id.resultRef2)
    protected BottomFragmentItem resultRef2;
    @BindView(R.id.resultMeasure2)
    protected BottomFragmentItem resultMeasure2;

    /**
     * Number of measuring steps. A value of 1 gives one-point calibration and hides the second
     * step; anything above 1 selects two-point.
     */
    protected int numberOfMeasure;
    /**
     * 0 when no step is in progress, otherwise 1 or 2 for the step started last. The back button
     * is blocked while this is non-zero.
     */
    private int currentMeasure = 0;
    /**
     * True only while a step's measurement runs. Live readings and timer updates are ignored
     * otherwise.
     */
    private boolean isMeasuring = false;

    /**
     * Reference value for the second step, shown in the step-three text and in the second-measure
     * dialog. This class only reads it.
     */
    protected String secondValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_calibration);
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());
        // Binding follows setContentView so the views exist. init runs after numberOfMeasure is
        // read because it uses that count to show or hide the second step.
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.calibration_measure_title);
        numberOfMeasure = getIntent().getIntExtra(NUMBER_OF_MEASURE_EXTRA, 1);
        init();
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving is allowed only when idle, and the presenter is told the calibration is finished
        // before the activity closes.
        if(currentMeasure == 0) {
            getAutoCalibrationPresenter().calibrationFinished();
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.android_calibration_auto_currently_running_alert, Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.validateButton)
    void validateButton() {
        validateButtonClicked();
    }

    @OnClick(R.id.changeSensorButton)
    void changeSensorButtonClicked() {
        changeSensorClicked();
    }

    @OnClick(R.id.tryAgainButton)
    void tryAgainButtonClicked() {
        tryAgainClicked();
    }

    public void updateMeasure(String measure) {
        // Readings that arrive between steps or after the end are dropped, because isMeasuring is
        // false then.
        if(isMeasuring) {
            measureResults.setText(getString(R.string.android_calibration_measure_read, measure));
        }
    }

    @OnClick(R.id.firstStep)
    void firstStep() {
        firstStepClicked();
    }

    @OnClick(R.id.secondStep)
    void secondStep() {
        secondStepClicked();
    }

    @Override
    public void updateTimer(int totalSeconds, int remainingSeconds, int previousRemain) {
        if(currentMeasure != 0 && isMeasuring) {
            // Only the running step's title and progress bar are updated.
            TextView stepTextTitle = currentMeasure == 1 ? firstStepTitle:secondStepTitle;
            final ProgressBar stepProgress = currentMeasure == 1 ? firstStepProgress:secondStepProgress;
            // Example: totalSeconds 120 and remainingSeconds 90 give progress 100 - (100/120)*90 =
            // 25, minutes "01" and seconds "30".
            final int progress = (int) (100.0f - (100.0f/totalSeconds) * remainingSeconds);
            String minutes = "0" + (remainingSeconds/60);
            int secondInInt = remainingSeconds%60;
            String seconds = secondInInt < 10 ? "0" + secondInInt:String.valueOf(secondInInt);
            stepTextTitle.setText(getString(R.string.android_calibration_auto_timer,
                    minutes, seconds));
            stepProgress.setProgress(progress);
        }
    }

    @Override
    public void timerEnded() {
        // Hides the running step's progress bar and running label, but leaves currentMeasure and
        // isMeasuring unchanged, so the next callback decides what follows.
        if(currentMeasure == 0) return;
        ConstraintLayout step = currentMeasure == 1 ? firstStep:secondStep;
        TextView stepTextTitle = currentMeasure == 1 ? firstStepTitle:secondStepTitle;
        TextView running = currentMeasure == 1 ? measureOneRunning:measureTwoRunning;

        animateButton(step, currentMeasure == 1 ? R.id.firstStepProgress:R.id.secondStepProgress, View.GONE);
        stepTextTitle.setText(getTitleFormatString());
        running.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSecondStep() {
        // Clearing isMeasuring while currentMeasure stays 1 is the state secondStepClicked waits
        // for. Full alpha marks the second step as ready.
        isMeasuring = false;
        step3description.setText(getDescriptionStep3(secondValue));
        secondStep.setAlpha(1);
        // The dialog can't be cancelled, so the user must tap OK before going on.
        new MaterialDialog.Builder(this)
                .title(R.string.calibration_second_measure_title)
                .content(getString(R.string.android_calibration_second_measure_content, getConfiguration().typeName, secondValue))
                .positiveText(R.string.ok)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .show();
    }

    @Override
    public void loadingResult() {
        firstStep.setVisibility(View.GONE);
        secondStep.setVisibility(View.GONE);
        measureOneRunning.setVisibility(View.GONE);
        measureTwoRunning.setVisibility(View.GONE);
        measureResults.setVisibility(View.GONE);
        loadingResults.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean show) {
        contentLoader.setVisibility(show ? View.VISIBLE:View.GONE);
        content.setVisibility(show ? View.GONE:View.VISIBLE);
    }

    @Override
    public void accessoryDoesNotExist() {
        // Each accessory failure first switches to the failure panel and then runs the base class
        // handling.
        showRetry();
        super.accessoryDoesNotExist();
    }

    @Override
    public void accessoryAlreadyUsed() {
        showRetry();
        super.accessoryAlreadyUsed();
    }

    @Override
    public void accessoryUpdateFailed() {
        showRetry();
        super.accessoryUpdateFailed();
    }

    private void showRetry() {
        // Resetting both flags lets the back button and a fresh first step work again.
        isMeasuring = false;
        currentMeasure = 0;
        resultFailedContainer.setVisibility(View.VISIBLE);
        loadingResults.setVisibility(View.GONE);
        resultCardContainer.setVisibility(View.GONE);
        validateButton.setVisibility(View.GONE);
        firstStep.setVisibility(View.GONE);
        secondStep.setVisibility(View.GONE);
    }

    protected void tryAgainClicked() {
        // Both progress bars are hidden before init restores the step titles and visibility.
        animateButton(firstStep, R.id.firstStepProgress, View.GONE);
        animateButton(secondStep, R.id.secondStepProgress, View.GONE);
        init();
    }

    protected void changeSensorClicked() {
        // Ends the calibration without setting a result code, unlike confirmed validation.
        getAutoCalibrationPresenter().calibrationFinished();
        finish();
        previousViewTransition();
    }

    protected void validateButtonClicked() {
        new MaterialDialog.Builder(this)
                .title(R.string.calibration_ph_putting_back_probe_alert_title)
                .content(R.string.calibration_ph_putting_back_probe_alert_description)
                .positiveText(R.string.calibration_ph_putting_back_probe_alert_validate)
                .positiveColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .onPositive((dialog, which) -> {
                    // Only confirming this dialog ends the calibration with RESULT_OK. The dialog
                    // can't be cancelled, so the user has to confirm to leave this way.
                    dialog.dismiss();
                    getAutoCalibrationPresenter().calibrationFinished();
                    setResult(Activity.RESULT_OK);
                    finish();
                    previousViewTransition();
                })
                .cancelable(false)
                .show();
    }

    protected void firstStepClicked() {
        // Works only from idle. State is set before the presenter call so that timer and reading
        // callbacks pass their currentMeasure and isMeasuring checks.
        if(currentMeasure != 0 || isMeasuring) return;

        animateButton(firstStep, R.id.firstStepProgress, View.VISIBLE);
        measureOneRunning.setVisibility(View.VISIBLE);
        isMeasuring = true;
        currentMeasure = 1;
        // More than one measure starts the first of the two-point steps; otherwise a single
        // one-point measure runs.
        if(numberOfMeasure > 1) {
            getAutoCalibrationPresenter().calibrationTwoPointFirst();
        } else {
            getAutoCalibrationPresenter().calibrationOnePoint();
        }
    }

    protected void secondStepClicked() {
        // Allowed only after step one has started and showSecondStep has cleared isMeasuring.
        if(currentMeasure != 1 || isMeasuring) return;
        currentMeasure = 2;
        isMeasuring = true;
        animateButton(secondStep, R.id.secondStepProgress, View.VISIBLE);
        measureTwoRunning.setVisibility(View.VISIBLE);
        getAutoCalibrationPresenter().calibrationTwoPointSecond();
    }

    protected void calibrationEnded(Quality quality, double ref1, double measure1,
                                    double ref2, double measure2) {
        // Every quality except OUT_OF_SERVICE counts as valid and enables validation.
        final boolean valid = quality != Quality.OUT_OF_SERVICE;
        final String formatTitle = getTitleFormatString();
        try {
            // Example: with a "%.2f" format, ref1 7.0 shows as "7.00". A "%d" format throws on a
            // double, and the catch handles that case.
            resultRef1.getTitleIcon().setText(String.format(formatTitle, ref1));
            resultMeasure1.getTitleIcon().setText(String.format(formatTitle, measure1));
            resultRef2.getTitleIcon().setText(String.format(formatTitle, ref2));
            resultMeasure2.getTitleIcon().setText(String.format(formatTitle, measure2));
        } catch (Exception ex) {
            // The format may expect an integer value instead of a decimal one
            resultRef1.getTitleIcon().setText(String.format(formatTitle, (int) ref1));
            // Casting truncates, so a value of 7.9 shows as 7.
            resultMeasure1.getTitleIcon().setText(String.format(formatTitle, (int) measure1));
            resultRef2.getTitleIcon().setText(String.format(formatTitle, (int) ref2));
            resultMeasure2.getTitleIcon().setText(String.format(formatTitle, (int) measure2));
        }
        loadingResults.setVisibility(View.GONE);
        // Resetting the step counter lets the back button leave the screen again.
        currentMeasure = 0;
        isMeasuring = false;
        resultCardContainer.setVisibility(View.VISIBLE);
        sensorResultTitle.setText(getString(R.string.android_calibration_sensor_quality_result_title, getString(quality.stringRes)));
        validateButton.setEnabled(valid);
        validateButton.setAlpha(valid ? 1:0.5f);
        // An invalid result keeps validate disabled at half alpha and also shows the failure
        // panel.
        resultFailedContainer.setVisibility(valid ? View.GONE:View.VISIBLE);
        qualityResult.setQuality(quality);
    }

    private void init() {
        // Validate starts visible but disabled at 0.75 alpha until a result comes in.
        validateButton.setVisibility(View.VISIBLE);
        validateButton.setEnabled(false);
        validateButton.setAlpha(0.75f);
        step3description.setText(getDescriptionStep3(getFirstValue()));
        // For one measure, the second step and its label are GONE. Otherwise the label is
        // INVISIBLE, so it keeps its space until its step runs.
        secondStep.setVisibility(numberOfMeasure == 1 ? View.GONE:View.VISIBLE);
        secondStep.setAlpha(0.75f);
        secondStepTitle.setText(R.string.calibration_auto_measure);
        measureTwoRunning.setVisibility(numberOfMeasure == 1 ? View.GONE:View.INVISIBLE);
        measureOneRunning.setVisibility(View.INVISIBLE);
        firstStepTitle.setText(R.string.calibration_auto_measure);
        firstStep.setVisibility(View.VISIBLE);
        measureResults.setVisibility(View.VISIBLE);
        loadingResults.setVisibility(View.GONE);
        resultCardContainer.setVisibility(View.GONE);
        // currentMeasure and isMeasuring are not touched here; showRetry and calibrationEnded
        // reset them.
        resultFailedContainer.setVisibility(View.GONE);
    }

    public static class AutoConfiguration {

        /**
         * typeName is private, but the outer class reads it through getConfiguration() for the
         * second-measure dialog.
         */
        private final String typeName;
        public final String firstValue;
        public final String secondValue1;
        public final String secondValue2;

        public AutoConfiguration(String typeName, String firstValue, String secondValue1, String secondValue2) {
            this.typeName = typeName;
            this.firstValue = firstValue;
            this.secondValue1 = secondValue1;
            this.secondValue2 = secondValue2;
        }
    }

    public interface AutoCalibrationPresenter {

        void calibrationOnePoint();

        void calibrationTwoPointFirst();

        void calibrationTwoPointSecond();

        /**
         * Called on each exit path shown here: back from idle, change sensor, and confirmed
         * validation.
         */
        void calibrationFinished();

        Float getLastMeasure();
    }

    // Shows or hides the given progress bar inside the step layout with an animated transition
    private void animateButton(ConstraintLayout layout, int progressBarId, int visibility) {
        // The delayed transition must start before applyTo so the visibility change is animated.
        // clone copies the current constraints, so only the progress bar changes.
        TransitionManager.beginDelayedTransition(layout);
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.setVisibility(progressBarId, visibility);
        constraintSet.applyTo(layout);
    }

    /**
     * Subclasses supply the presenter, the values and description for their sensor type, and the
     * format used for result numbers and step titles.
     */
    protected abstract AutoCalibrationPresenter getAutoCalibrationPresenter();

    protected abstract String getFirstValue();

    protected abstract SpannableString getDescriptionStep3(String firstValue);

    protected abstract String getTitleFormatString();

    protected abstract AutoConfiguration getConfiguration();
}
