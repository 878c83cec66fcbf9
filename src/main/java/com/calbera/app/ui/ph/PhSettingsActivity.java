/*
 * Screen for editing pH settings: pH type, low and high alert thresholds, and can replacement,
 * with two fragments for the security timer and the pH correction. onCreate injects and attaches
 * the presenter, which pushes data back through the PhSettingsView update methods; these fill the
 * widgets and keep a clone of the configuration in currentConfiguration. Click handlers either
 * change that local state or call the presenter: save sends the configuration with both
 * thresholds, and the presenter's onConfigurationSaved closes the screen.
 */
package com.calbera.app.ui.ph;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.playmoweb.android.utils.KeyboardUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.phme.attributes.PhConfiguration;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCanInstallationDate;
import com.calbera.app.data.model.cards.phme.attributes.PhMeSecurityTimer;
import com.calbera.app.data.model.cards.phme.attributes.PhProductStatus;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.calbera.Quality;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.BaseMvpView;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.base.CalberaBasePresenter;
import com.calbera.app.ui.calibration.utils.CanSizeWidget;
import com.calbera.app.ui.ph.calibration.PhSelectionCalibrationActivity;
import com.calbera.app.ui.ph.correction.PhCorrectionConfigurationFragment;
import com.calbera.app.ui.ph.timer.SecurityTimerConfigurationFragment;
import com.calbera.app.ui.profile.ProfileActivity;
import com.calbera.app.ui.utils.BottomFragmentItem;
import com.calbera.app.ui.utils.QualityStatusWidget;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;
import com.calbera.app.ui.utils.CalberaSeekBar;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public class PhSettingsActivity extends CalberaBaseActivity implements PhSettingsView
{

    /**
     * Tag under which the security timer fragment is shown; PH_CORRECTION_FRAGMENT plays the same
     * role for the correction fragment.
     */
    private static final String SECURITY_TIMER_FRAGMENT = "SECURITY_TIMER_FRAGMENT";

    private static final String PH_CORRECTION_FRAGMENT = "PH_CORRECTION_FRAGMENT";

    /**
     * Working copy of the pH configuration. It is replaced by a clone in updateConfiguration, its
     * phType is changed by the two type buttons, and it is sent to the presenter on save.
     */
    private PhConfiguration currentConfiguration = new PhConfiguration();
    /**
     * Type passed to the calibration screen. It is 1 until updateConfiguration copies the
     * configuration's phType, and calibration opens only while it is above 0.
     */
    private int phType = 1;

    @BindView(R.id.phPositive)
    AppCompatTextView phPositive;

    @BindView(R.id.phNegative)
    AppCompatTextView phNegative;

    @BindView(R.id.lowAlertSeekBar)
    CalberaSeekBar lowAlertSeekBar;

    @BindView(R.id.highAlertSeekBar)
    CalberaSeekBar highAlertSeekBar;

    @BindView(R.id.canReplaceVolumeContainer)
    CanSizeWidget canReplaceVolumeContainer;

    @BindView(R.id.canReplaceLayoutContainer)
    ConstraintLayout canReplaceLayoutContainer;

    @BindView(R.id.customCanReplaceTitle)
    TextView customCanReplaceTitle;

    @BindView(R.id.customCanReplaceValue)
    EditText customCanReplaceValue;

    @BindView(R.id.customCanReplaceValueFormat)
    TextView customCanReplaceValueFormat;

    @BindView(R.id.changeCanScheduledValue)
    TextView changeCanScheduledValue;

    @BindView(R.id.leftVolumeCanValue)
    TextView leftVolumeCanValue;

    @BindView(R.id.volumeCanContainer)
    ConstraintLayout volumeCanContainer;

    @BindView(R.id.qualityStatus)
    QualityStatusWidget qualityStatus;

    @BindView(R.id.pumpDebitValue)
    TextView pumpDebitValue;

    @BindView(R.id.securityTimer)
    BottomFragmentItem securityTimer;

    @BindView(R.id.correctionPh)
    BottomFragmentItem correctionPh;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * Set by the members injector during getActivityComponent().inject(this); it is null before
     * that call.
     */
    @Inject
    PhSettingsPresenter phSettingsPresenter;

    /**
     * Intent extra read in onCreate; when true, the screen opens with the custom can size field
     * focused and the keyboard shown.
     */
    private static final String OPEN_CAN_POPUP_EXTRA = "OPEN_CAN_POPUP_EXTRA";

    public static Intent getStartIntent(Context context)
    {
        return getStartIntent(context, false);
    }

    public static Intent getStartIntent(Context context, boolean openCanPopup)
    {
        Intent intent = new Intent(context, PhSettingsActivity.class);
        intent.putExtra(OPEN_CAN_POPUP_EXTRA, openCanPopup);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it. The animated background is then added as an extra content view.
        setContentView(R.layout.activity_ph_settings);

        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        // Injection comes before attachView because phSettingsPresenter stays null until inject
        // runs.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        phSettingsPresenter.attachView(this);
        phSettingsPresenter.setScreenName(this, AnalyticScreenName.PH_SETTINGS);

        toolbarTitle.setText(R.string.ph_settings_title);

        // Both seek bars hold milli-pH values: onSaveClicked reads them into Ph.withMilliPh, and
        // updateThresholdLimits writes getMilliPh into them. They move in steps of 50, that is
        // 0.05 pH.
        lowAlertSeekBar.setStep(50)
                .setValueDivider(1000, 2)
                .setOnProgressChangedListener(value -> {
                });

        highAlertSeekBar.setStep(50)
                .setValueDivider(1000, 2)
                .setOnProgressChangedListener(value -> {
                });

        // A preset size is copied into the text field because changeCanButtonClicked reads the
        // size only from that field. The field and its labels are shown only for a custom size.
        canReplaceVolumeContainer.setOnSizeSelected((size, isCustom) -> {
            if (!isCustom)
                customCanReplaceValue.setText(String.valueOf(size));
            showEditableCanSizeField(isCustom);
        });

        // Starts with no size selected, so the change can button shows the select-size toast until
        // the field holds text.
        canReplaceVolumeContainer.deselectAll();

        // When the start intent asked for it, selects can size entry 3 and, 500 ms later on the
        // main thread, focuses the custom size field and shows the keyboard.
        if (getIntent().getBooleanExtra(OPEN_CAN_POPUP_EXTRA, false))
        {
            canReplaceVolumeContainer.setSelected(3);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                customCanReplaceValue.requestFocus();
                KeyboardUtils.showKeyboard(this, customCanReplaceValue);
            }, 500);
        }

    }

    @Override
    protected void onDestroy()
    {
        // Detaches the view from the presenter before the activity is destroyed; this is the
        // counterpart of attachView in onCreate.
        phSettingsPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public CalberaBasePresenter<? extends BaseMvpView> getPresenter()
    {
        return phSettingsPresenter;
    }

    @Override
    protected int[] getLoadedViewsId()
    {
        return new int[]{R.id.scrollView, R.id.saveButton};
    }


    @OnClick(R.id.close)
    void onCloseClicked()
    {
        onBackPressed();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.saveButton)
    void onSaveClicked()
    {
        // Read alert thresholds
        Ph minThreshold = Ph.withMilliPh((int) lowAlertSeekBar.getValue());
        Ph maxThreshold = Ph.withMilliPh((int) highAlertSeekBar.getValue());

        // currentConfiguration carries the phType last chosen with the type buttons or received
        // from the presenter. The thresholds are the seek bar values truncated to int and read as
        // milli-pH.
        phSettingsPresenter.saveConfiguration(currentConfiguration, minThreshold, maxThreshold);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.phPositive)
    void phPositiveClicked()
    {
        // Type 1 means positive, matching updateConfiguration, which highlights the positive
        // button when phType is 1; phNegativeClicked uses 2.
        setPhTypePositive(true);
        currentConfiguration.phType = 1;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.phNegative)
    void phNegativeClicked()
    {
        setPhTypePositive(false);
        currentConfiguration.phType = 2;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.changeCanButton)
    void changeCanButtonClicked()
    {
        String customSize = customCanReplaceValue.getText().toString();
        if (customSize.isEmpty())
        {
            Toast.makeText(this, R.string.ph_settings_please_select_can_size, Toast.LENGTH_SHORT).show();
            return;
        }

        try
        {
            // parseInt throws NumberFormatException for text such as "12.5" or for a number
            // outside int range. The catch also covers a failure inside replaceCan, and either
            // case shows the invalid size toast.
            int customSizeInt = Integer.parseInt(customSize);
            phSettingsPresenter.replaceCan(new Liters(customSizeInt));
        } catch (Exception e)
        {
            Timber.e(e);
            Toast.makeText(this, R.string.android_ph_settings_please_select_valid_can_size, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.calibrateSensorButton)
    void calibrateSensorButtonClicked()
    {
        // A phType of 0 or less shows the offline toast instead of opening calibration, and the
        // analytics event is sent only when calibration opens.
        if (phType > 0)
        {
            phSettingsPresenter
                    .getAnalyticsService()
                    .getAnalytic()
                    .phSettingsCalibrateTapped();

            startActivity(PhSelectionCalibrationActivity.getStartIntent(this, phType));
            nextViewTransition();
        }
        else
        {
            Toast.makeText(this, R.string.ph_settings_calibrate_not_available_offline, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.securityTimer)
    void onSecurityTimerClicked()
    {
        PhMeSecurityTimer securityTimer = phSettingsPresenter.getSecurityTimer();
        PoolConfiguration configuration = phSettingsPresenter.getCurrentPoolConfiguration();
        // Does nothing until the presenter has both a security timer with a timer value and a pool
        // configuration.
        if (securityTimer == null || securityTimer.timer == null || configuration == null)
            return;

        // The fragment starts from the pool volume truncated to int and the current timer in
        // minutes.
        SecurityTimerConfigurationFragment.newInstance((int) configuration.getVolume(), securityTimer.timer.getMinutes())
                .show(getSupportFragmentManager(), SECURITY_TIMER_FRAGMENT);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.correctionPh)
    void onCorrectionPhClicked()
    {
        Ph correction = phSettingsPresenter.getPhCorrection();
        // Nothing opens while the presenter has no correction; otherwise the fragment receives the
        // correction in milli-pH.
        if (correction == null)
            return;

        PhCorrectionConfigurationFragment.newInstance(correction.getMilliPh())
                .show(getSupportFragmentManager(), PH_CORRECTION_FRAGMENT);
    }

    // =============================================================================================
    // PH SETTINGS VIEW IMPLEMENTATION

    @Override
    public void updateConfiguration(PhConfiguration configuration)
    {
        if (configuration != null)
        {
            // Stores a clone, which the type buttons then change and save sends. A null
            // configuration leaves the screen unchanged.
            this.currentConfiguration = configuration.clone();
            setPhTypePositive(this.currentConfiguration.phType == 1);
            phType = configuration.phType;
        }
    }

    @Override
    public void updateCanInstallationDate(@Nullable PhMeCanInstallationDate installationDate, @Nullable PhProductStatus status, @Nullable PhConfiguration phConfiguration)
    {
        // Without a configuration or a product status nothing is shown, because the volume and
        // date below need both.
        if (phConfiguration == null)
            return;

        if (status == null)
            return;

        // If date is missing, default to today + 90 days
        int installationDateValue = installationDate == null || installationDate.timestamp <= 0 ?
                Math.toIntExact(new DateTime().plusDays(90).getMillis() / 1000) :
                installationDate.timestamp;

        // Timestamps are Unix seconds, so they are scaled to milliseconds for DateTime. With the
        // 90-day default, which is also used for a timestamp of 0 or less, the installation lies
        // in the future.
        DateTime installation = new DateTime(installationDateValue * 1000L);

        // Whole hours since installation, truncated: 7,000 s gives 1 h. With the future default
        // this is negative, so the rate below is not positive and the installation date is shown
        // instead of a forecast.
        int timeSinceInHours = ((int) (new DateTime().getMillis() / 1000 - installationDateValue) / 3600);

        // Average injection rate in ml per hour, 0 when no whole hour has passed or no injected
        // volume is known. For example, 2,400 ml over 48 h gives 50 ml/h.
        int consumptedVolumePerHourMl = timeSinceInHours == 0 || status.injectedVolume == null ?
                0 :
                status.injectedVolume.milliliters / timeSinceInHours;

        if (phConfiguration.canVolume != null)
        {
            int injectedMl = status.injectedVolume == null ? 0 : status.injectedVolume.milliliters;
            // The remaining volume never drops below 0, even if more was injected than the can
            // held.
            float canVolumeLeftMl = (float) Math.max(0, phConfiguration.canVolume.milliliters - injectedMl);

            // Shown in liters: 12,500 ml left is shown as 12.5.
            leftVolumeCanValue.setText(getString(R.string.android_liter_param, (canVolumeLeftMl / 1000) % 1000));

            TransitionManager.beginDelayedTransition(volumeCanContainer);

            // Used fraction of the can, capped at 1. For example, 5,000 ml injected from a 20,000
            // ml can gives 0.25, so the selector gets horizontal bias 0.75, animated by the
            // delayed transition above.
            float canPercent = Math.min(1.0F, (1.0F / phConfiguration.canVolume.milliliters * injectedMl));

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(volumeCanContainer);
            constraintSet.setHorizontalBias(R.id.selectorCanState, 1 - canPercent);
            constraintSet.applyTo(volumeCanContainer);

            if (consumptedVolumePerHourMl > 0)
            {
                // Whole hours the remaining volume lasts at the average rate, added to the
                // current date. For example, 10000 ml at 50 ml/h gives 200 h.
                int hoursLeft = (int) Math.floor(canVolumeLeftMl / consumptedVolumePerHourMl);
                changeCanScheduledValue.setText(new DateTime().plusHours(hoursLeft).toString(getString(R.string.android_ph_settings_can_date_format)));
            } else
            {
                changeCanScheduledValue.setText(installation.toString(getString(R.string.android_ph_settings_can_date_format)));
            }
        } else
        {
            // Without a can volume there is no forecast, so the installation date is shown.
            changeCanScheduledValue.setText(installation.toString(getString(R.string.android_ph_settings_can_date_format)));
        }
    }

    @Override
    public void updateThresholdLimits(PhThresholdLimits phThresholdLimits)
    {
        // The limits object must not be null. A missing threshold leaves that seek bar at its
        // current value.
        if (phThresholdLimits.minThreshold != null)
            lowAlertSeekBar.setValue(phThresholdLimits.minThreshold.getMilliPh());

        if (phThresholdLimits.maxThreshold != null)
            highAlertSeekBar.setValue(phThresholdLimits.maxThreshold.getMilliPh());
    }

    @Override
    public void updateCalibrationQuality(Quality quality)
    {
        qualityStatus.setSelected(quality.key);
    }

    @Override
    public void updateDebit(Integer debit)
    {
        if (debit != null)
        {
            // Debit in L/h : debit * 3,6 / 1000
            int debitLiterPerHour = (int) (((float) debit * 3.6f));

            // The value is divided by 1000 again for display: a debit of 500 gives 1800 and is
            // shown as 1.8 followed by the per-hour suffix. A null debit leaves the old text.
            pumpDebitValue.setText(
                    new StringBuilder(getString(R.string.android_liter_param, debitLiterPerHour / 1000.0f)).append(getString(R.string.android_per_hour)).toString());
        }
    }

    @Override
    public void updatePool(Pool pool)
    {
        // A missing pool or a volume that cannot be calculated blocks this screen with a
        // non-cancellable dialog. OK opens the profile screen and finishes this one, and Cancel
        // goes back. A pool with a computable volume shows nothing.
        if (pool == null || pool.configuration == null || !pool.configuration.volumeCanBeCalculated())
        {
            new MaterialDialog.Builder(this)
                    .title(R.string.ph_settings_error_alert_missing_volume_title)
                    .content(R.string.ph_settings_error_alert_missing_volume_description)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .positiveColorRes(R.color.colorPrimary)
                    .negativeColorRes(R.color.primaryText)
                    .negativeText(R.string.cancel)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        startActivity(ProfileActivity.getStartIntent(this));
                        nextViewTransition();
                        finish();
                    })
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                        onBackPressed();
                    })
                    .show();
        }
    }

    @Override
    public void updateSecurityTimer(PhMeSecurityTimer securityTimer)
    {
        if (securityTimer != null && securityTimer.timer != null)
        {
            this.securityTimer.getTitleIcon().setText(
                    getString(R.string.android_minutes, String.valueOf(securityTimer.timer.getMinutes()))
            );
        }
    }

    @Override
    public void updatePhCorrection(Ph phCorrection)
    {
        if (phCorrection != null)
        {
            correctionPh.getTitleIcon().setText(getString(R.string.android_value_of_type_float,
                    (float) phCorrection.getPh(), getString(R.string.ph_icon))
            );
        }
    }

    @Override
    public void onConfigurationSaved(boolean configurationSaved)
    {
        // Called by the presenter after saving; it closes the screen without reading the flag and
        // plays the backward transition.
        finish();
        previousViewTransition();
    }


    // =============================================================================================
    // PRIVATE METHODS

    private void showEditableCanSizeField(boolean showEditableCanSizeField)
    {
        // All three custom size views change visibility together inside one delayed transition, so
        // they animate as a group.
        TransitionManager.beginDelayedTransition(canReplaceLayoutContainer);
        customCanReplaceTitle.setVisibility(showEditableCanSizeField ? View.VISIBLE : View.GONE);
        customCanReplaceValue.setVisibility(showEditableCanSizeField ? View.VISIBLE : View.GONE);
        customCanReplaceValueFormat.setVisibility(showEditableCanSizeField ? View.VISIBLE : View.GONE);
    }

    private void setPhTypePositive(boolean phTypePositive)
    {
        // The chosen button gets the primary tint with accent text and the other gets the reverse,
        // so exactly one looks selected.
        ColorStateList primaryColor = ContextCompat.getColorStateList(this, R.color.colorPrimary);
        ColorStateList accentColor = ContextCompat.getColorStateList(this, R.color.colorAccent);

        ViewCompat.setBackgroundTintList(phPositive, phTypePositive ? primaryColor : accentColor);
        ViewCompat.setBackgroundTintList(phNegative, phTypePositive ? accentColor : primaryColor);
        phPositive.setTextColor(ContextCompat.getColor(this, phTypePositive ? R.color.colorAccent : R.color.colorPrimary));
        phNegative.setTextColor(ContextCompat.getColor(this, !phTypePositive ? R.color.colorAccent : R.color.colorPrimary));
    }

}
