/*
 * Screen for editing redox alert thresholds. Two seek bars hold the low and high alert values in
 * millivolts, a status widget shows calibration quality, and buttons save, close or open
 * calibration. The activity is the view of RedoxSettingsPresenter, which pushes the configuration,
 * the thresholds and the calibration quality in through the update methods. On save the activity
 * hands the stored configuration and the seek bar values back to the presenter. Injection and view
 * binding happen in onCreate before the presenter is attached, and the presenter is detached in
 * onDestroy.
 */
package com.calbera.app.ui.redox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.redox.attributes.RedoxConfiguration;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.BaseMvpView;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.redox.calibration.RedoxSelectionCalibrationActivity;
import com.calbera.app.ui.utils.QualityStatusWidget;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaSeekBar;

import javax.inject.Inject;

public class RedoxSettingsActivity extends CalberaBaseActivity implements RedoxSettingsView {

    /**
     * Holds a copy of the last configuration pushed by the presenter. It stays null until
     * updateConfiguration runs and is passed back unchanged on save.
     */
    private RedoxConfiguration currentConfiguration;

    @Inject RedoxSettingsPresenter redoxSettingsPresenter;

    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.lowAlertSeekBar) CalberaSeekBar lowAlertSeekBar;
    @BindView(R.id.highAlertSeekBar) CalberaSeekBar highAlertSeekBar;
    @BindView(R.id.qualityStatus) QualityStatusWidget qualityStatus;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RedoxSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redox_settings);
        // The animated background is added to the window as an extra content view, alongside the
        // inflated layout, using its own layout params.
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        // Injection sets redoxSettingsPresenter, and binding fills the widget fields, both before
        // attachView, so the presenter is handed a view whose widgets are already set.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        redoxSettingsPresenter.attachView(this);
        redoxSettingsPresenter.setScreenName(this, AnalyticScreenName.REDOX_SETTINGS);

        toolbarTitle.setText(R.string.redox_settings_title);
        // Both seek bars move in steps of 10, and their values are read back as millivolts on
        // save.
        lowAlertSeekBar.setStep(10);
        highAlertSeekBar.setStep(10);
    }

    @Override
    protected void onDestroy() {
        redoxSettingsPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public CalberaBasePresenter<? extends BaseMvpView> getPresenter() {
        return redoxSettingsPresenter;
    }

    @Override protected int[] getLoadedViewsId() {
        return new int[]{R.id.scrollView, R.id.saveButton};
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        finish();
        previousViewTransition();
    }

    @OnClick(R.id.saveButton)
    void onSaveClicked() {
        // Each seek bar value is cast to int and wrapped as millivolts; a low bar at 250 gives a
        // Volt of 250 mV.
        Volt minOrp = Volt.withMillisVolts((int)lowAlertSeekBar.getValue());
        Volt maxOrp = Volt.withMillisVolts((int)highAlertSeekBar.getValue());
        redoxSettingsPresenter.saveConfiguration(currentConfiguration, minOrp, maxOrp);
    }

    @OnClick(R.id.calibrateSensorButton)
    void calibrateSensorButtonClicked() {
        redoxSettingsPresenter.getAnalyticsService().getAnalytic().redoxSettingsCalibrateTapped();
        startActivity(RedoxSelectionCalibrationActivity.getStartIntent(this));
        nextViewTransition();
    }

    @Override
    public void onConfigurationSaved(boolean ok) {
        // Closes the screen with the back transition once the presenter reports that the save has
        // finished.
        finish();
        previousViewTransition();
    }

    @Override
    public void updateConfiguration(RedoxConfiguration configuration) {
        // Stores a clone rather than the pushed object, so the configuration sent on save is a
        // separate instance from the one in the card state.
        this.currentConfiguration = configuration.clone();
    }

    @Override
    public void updateThresholdLimits(RedoxThresholdLimits thresholdLimits) {
        // If the limits object or either bound is null, the matching seek bar keeps its current
        // value.
        if (thresholdLimits != null) {
            if (thresholdLimits.minThreshold != null) {
                lowAlertSeekBar.setValue(thresholdLimits.minThreshold.getMilliVolts());
            }
            if (thresholdLimits.maxThreshold != null) {
                highAlertSeekBar.setValue(thresholdLimits.maxThreshold.getMilliVolts());
            }
        }
    }

    @Override
    public void updateCalibrationQuality(Quality calibrationQuality) {
        qualityStatus.setSelected(calibrationQuality.key);
    }
}
