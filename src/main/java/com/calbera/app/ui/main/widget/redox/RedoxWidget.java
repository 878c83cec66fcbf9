/*
 * Shows the redox card as a fragment with a slider that displays both the measured value and the
 * setpoint, and with a press-and-hold button that sends a new setpoint. Views are bound in
 * onCreateView. The presenter starts observing the card in onResume and is detached in onPause,
 * and its callbacks update the slider. Touching the slider opens an editor over a dimmed
 * background. Holding the validate button raises a wave until it fills the view, and then the
 * value is sent; releasing early drains the wave. validationDisposable and unvalidationDisposable
 * track the two animations so that one is stopped before the other starts.
 */
package com.calbera.app.ui.main.widget.redox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.redox.attributes.RedoxThresholdLimits;
import com.calbera.app.data.model.measure.Volt;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.widget.utils.HomeButtonWidget;
import com.calbera.app.ui.main.widget.utils.CalberaMainSeekBar;
import com.calbera.app.ui.redox.RedoxSettingsActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class RedoxWidget extends MainActivity.MainBaseFragment implements RedoxView {

    /**
     * Tick period of both wave animations; the wave moves once per tick.
     */
    private static final int OPS_SPEED_MILLIS = 10;
    /**
     * Target durations in ms for the wave to fill while the button is held and to drain after an
     * early release. Each one sets the size of the per-tick step.
     */
    private static final float TIME_TO_VALIDATE_CONSIGNE = 3500;
    private static final float TIME_TO_UNVALIDATE_CONSIGNE = 1750;

    private CalberaAnimatedBackground animatedBackground;

    @Inject
    RedoxPresenter redoxPresenter;

    @BindView(R.id.dimmedBackground)
    View dimmedBackground;

    @BindView(R.id.seekbar)
    CalberaMainSeekBar seekbar;

    @BindView(R.id.overlay)
    View overlay;

    @BindView(R.id.valueSettingsConsigne)
    TextView valueSettingsConsigne;

    @BindView(R.id.settingsButton)
    HomeButtonWidget settingsButton;

    @BindView(R.id.wavesAnimValidation)
    FrameLayout wavesAnimValidation;

    /**
     * Not disposed while its animation runs. A subscription that has completed also reports itself
     * disposed, and the touch handler relies on that.
     */
    private Disposable validationDisposable;
    private Disposable unvalidationDisposable;

    /**
     * Offline flag set by the activity. The offline icon is shown only when this flag is set and
     * no device is connected, as shouldShowBleOffline checks.
     */
    private boolean showBleOffline = false;

    /**
     * Setpoint restored when the editor closes: either the last value from the card or the value
     * that was just validated.
     */
    private float initialProgress;


    public static RedoxWidget newInstance() {
        return new RedoxWidget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, which needs redoxPresenter.
        getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redox_widget, container, false);
        ButterKnife.bind(this, view);
        redoxPresenter.attachView(this);

        animatedBackground = new CalberaAnimatedBackground(requireActivity(), true, 0, 500, 1f);
        wavesAnimValidation.addView(animatedBackground, animatedBackground.getLayoutParams());
        // The wave is added to its container and flattened at once, so it starts empty.
        resetValidationAnimation();

        animatedBackground.resume();

        // The slider starts at 200–1000 mV in 10 mV steps; redoxThresholdUpdated can replace the
        // range later. Every change rewrites the editor's label with the slider's display text.
        seekbar
                .showTargetConsigne(false)
                .setType(getString(R.string.millivolt))
                .setMinMax(200, 1000)
                .setStep(10)
                .setOnProgressChanged(
                        (progress) -> valueSettingsConsigne.setText(seekbar.getDisplayableProgress())
                )
                .setOnStartInteracting(
                        () -> {
                            // The slider's Z value also serves as the editor-open flag. Below 1
                            // means closed, so the first touch opens the editor and later touches
                            // do nothing. resetConsigneEditor sets it back to 0.
                            if (seekbar.getZ() < 1) {
                                seekbar.getPercent().setVisibility(View.INVISIBLE);
                                seekbar.getCurrentSensor().setVisibility(View.INVISIBLE);
                                if (!hasConnect)
                                    seekbar.getOfflineBleImage().setVisibility(View.INVISIBLE);
                                seekbar.setZ(1);
                                showSeekBarEditor(true);
                            }
                        }
                );

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching comes before observeCardChanges because that method calls the view straight
        // away to show progress.
        redoxPresenter.attachView(this);
        redoxPresenter.observeCardChanges();
        seekbar.showBleOffline(shouldShowBleOffline());
    }

    @Override
    public void onPause() {
        redoxPresenter.detachView();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposing stops pending ticks from changing the wave or sending a setpoint after the
        // fragment is destroyed.
        if (validationDisposable != null)
            validationDisposable.dispose();
        if (unvalidationDisposable != null)
            unvalidationDisposable.dispose();
        redoxPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void fragmentIsDisplayed() {
        redoxPresenter.getAnalyticsService().getAnalytic().setActiveWidget(DeviceType.REDOX);
    }

    // Common ui actions
    @OnClick(R.id.settingsButton)
    void settingsButtonClicked() {
        parentActivity().startActivity(RedoxSettingsActivity.getStartIntent(parentActivity()));
        parentActivity().nextViewTransition();
    }

    @OnClick(R.id.dimmedBackground)
    void onBackgroundDimmedClicked() {
        resetConsigneEditor();
    }

    @OnTouch(R.id.validateConsigneButton)
    boolean onToucheValidateConsigneButton(View view, MotionEvent motionEvent) {
        // A press starts the fill only when none is running. It first stops any drain, so that the
        // two animations don't both change the wave height.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if(validationDisposable == null || validationDisposable.isDisposed()) {
                if(unvalidationDisposable != null && !unvalidationDisposable.isDisposed())
                    unvalidationDisposable.dispose();
                validateConsigneButtonClicked();
            }
            // Returning true for the press is what lets the later release events reach this
            // listener.
            return true;
        }
        else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // A release before the fill completes cancels it and drains the wave. After completion
            // the subscription already reports itself disposed, so a release then does nothing.
            if(validationDisposable != null && !validationDisposable.isDisposed()) {
                validationDisposable.dispose();
                unvalidateConsigneAnimation();
            }
            return true;
        }
        return false;
    }

    // MVP view actions

    @Override
    public void updatePoolPermission(PoolPermission poolPermission) {
        // Settings open only with ADVANCED permission; the slider can be edited with ADVANCED or
        // READ_WRITE.
        settingsButton.setVisibility(poolPermission == PoolPermission.ADVANCED ? View.VISIBLE : View.GONE);
        seekbar.setInteractionsEnabled(poolPermission.isOneOf(PoolPermission.ADVANCED, PoolPermission.READ_WRITE));
    }

    @Override
    public void redoxThresholdUpdated(RedoxThresholdLimits redoxThresholdLimits) {
        // The limits are applied only when both are present. The current value is read first and
        // re-applied after the new millivolt range is set.
        if (redoxThresholdLimits.minThreshold != null && redoxThresholdLimits.maxThreshold != null) {
            float value = seekbar.getValue();
            seekbar.setMinMax(redoxThresholdLimits.minThreshold.getMilliVolts(), redoxThresholdLimits.maxThreshold.getMilliVolts())
                    .setValue(value);
        }
    }

    @Override
    public void redoxConsigneUpdated(Volt redoxConsigne) {
        // A card setpoint is ignored while the editor is open (dimmed background visible), so an
        // edit in progress is not overwritten. For example, a 650 mV setpoint sets the target
        // label and the slider to 650 and becomes the value restored when the editor closes.
        if (redoxConsigne != null && dimmedBackground.getVisibility() == View.GONE) {
            seekbar.setInitialized(true);
            float progress = redoxConsigne.getMilliVolts();
            initialProgress = progress;
            seekbar.showTargetConsigne(true)
                    .setTargetText(getString(R.string.android_value_of_type_float, progress, getString(R.string.unit_millivolt)))
                    .setValue(progress);
        }
        // Cleared even when the setpoint is null or ignored. This ends the applying animation
        // started by validation on any setpoint reply, including the one setRedox sends on
        // failure.
        seekbar.setApplyingValueAnimation(false);
    }

    @Override
    public void redoxProductionUpdated(Volt redoxProduction) {
        if (redoxProduction != null) {
            seekbar.setInitialized(true);
            // The measured value is displayed apart from the slider's editable value.
            seekbar.setDisplayValue(redoxProduction.getMilliVolts());
        }
    }

    // Progress update
    @Override
    public void showProgress(boolean show) {
        seekbar.showProgress(show);
    }

    @Override
    protected void changeTint(int color, int alert) {
        // The tint comes from the alert color resource and is skipped while the button is not
        // bound.
        if (settingsButton != null) {
            ColorStateList colorStateList = ContextCompat.getColorStateList(requireActivity(), alert);
            ViewCompat.setBackgroundTintList(settingsButton.getHomeButton(), colorStateList);
        }
    }

    @Override
    protected void resetColor() {
        if (settingsButton != null) {
            settingsButton.getHomeButton().setBackgroundTintList(null);
        }
    }

    @Override
    protected void showBleOffline(boolean show) {
        showBleOffline = show;
        // The flag is stored even when there is no slider yet, so onResume can apply it once the
        // views exist.
        if (seekbar != null) {
            seekbar.showBleOffline(shouldShowBleOffline());
        }
    }

    @Override
    public boolean shouldShowBleOffline() {
        return showBleOffline && !hasConnect;
    }

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.REDOX;
    }

    @Override
    public void hasConnectDevice(boolean hasConnect) {
        super.hasConnectDevice(hasConnect);
        if (seekbar != null) {
            // The slider shows the BLE icon while no device is connected.
            seekbar.hasBleIcon(!hasConnect);
        }
    }

    @Override
    public void refreshDeviceData() {
        // Skipped while injection has not yet set the presenter.
        if(redoxPresenter != null) {
            redoxPresenter.refreshData();
        }
    }

    private void showSeekBarEditor(boolean show) {
        // Only opening the editor is reported to analytics.
        if (show)
            redoxPresenter.getAnalyticsService().getAnalytic().targetSliderOpenned(DeviceType.REDOX);
        showDimmedBackground(show);
        overlay.setVisibility(show ? View.VISIBLE : View.GONE);
        overlay.setZ(1);
        // The setpoint marker is hidden while editing and shown again when the editor closes.
        seekbar.showTargetConsigne(!show);
    }

    private void showDimmedBackground(boolean show) {
        // Dims both the activity and this fragment. The visibility of this fragment's
        // dimmedBackground is also what redoxConsigneUpdated checks.
        parentActivity().showDimmedBackground(show);
        dimmedBackground.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void resetValidationAnimation() {
        animatedBackground.changeWaveHeight(0);
        animatedBackground.enableBubbles(false);
    }

    private void resetConsigneEditor() {
        resetValidationAnimation();
        // Restores the slider to initialProgress and brings back the views that were hidden when
        // the editor opened.
        seekbar.setValue(initialProgress);
        seekbar.getPercent().setVisibility(View.VISIBLE);
        seekbar.getCurrentSensor().setVisibility(View.VISIBLE);
        if (!hasConnect)
            seekbar.getOfflineBleImage().setVisibility(View.VISIBLE);
        seekbar.setZ(0);
        showSeekBarEditor(false);
    }

    private void unvalidateConsigneAnimation() {
        if (getView() == null) {
            return;
        }

        // Drain step per tick. For a 900 px view: (900 + 100) / 1750 * 10 ≈ 5.7, which the cast
        // truncates to 5 px.
        int distance = (int) ((getView().getHeight() + 100) / TIME_TO_UNVALIDATE_CONSIGNE * OPS_SPEED_MILLIS);

        // Each tick lowers the wave until its height reaches 0 or below; resetValidationAnimation
        // then leaves it flat with bubbles off.
        unvalidationDisposable = Observable.interval(OPS_SPEED_MILLIS, TimeUnit.MILLISECONDS)
                .timeInterval()
                .takeUntil(
                        aLong -> animatedBackground.getWaveHeight() <= 0
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnComplete(this::resetValidationAnimation)
                .subscribe(
                        time -> animatedBackground.changeWaveHeight(animatedBackground.getWaveHeight() - distance),
                        e -> Timber.e(e)
                );
    }

    private void validateConsigneButtonClicked() {
        if (getView() == null) {
            return;
        }

        // The wave has to rise 100 px past the view's height to count as full.
        int maxHeight = getView().getHeight() + 100;
        // Fill step per tick. A 900 px view gives maxHeight 1000, and 1000 / 3500 * 10 ≈ 2.86 is
        // cast to 2 px, so the fill takes about 500 ticks.
        int distance = (int) (maxHeight / TIME_TO_VALIDATE_CONSIGNE * OPS_SPEED_MILLIS);

        validationDisposable = Observable.interval(OPS_SPEED_MILLIS, TimeUnit.MILLISECONDS)
                .timeInterval()
                .takeUntil(
                        aLong -> animatedBackground.getWaveHeight() >= maxHeight
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnComplete(
                        () -> {
                            // Vibrates for 50 ms once the value is validated, using
                            // VibrationEffect on API 26 and above and the older call below that.
                            Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            if(vibrator != null) {
                                int duration = 50;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
                                } else {
                                    vibrator.vibrate(duration);
                                }
                            }
                            // initialProgress has to be set before resetConsigneEditor, which
                            // moves the slider to it; otherwise the slider would snap back to the
                            // old setpoint. The applying animation stays on until
                            // redoxConsigneUpdated clears it.
                            seekbar.setApplyingValueAnimation(true);
                            initialProgress = seekbar.getValue();
                            resetConsigneEditor();
                            // The float slider value is rounded to whole mV, so for example 655.4
                            // becomes 655.
                            redoxPresenter.setRedox(Math.round(seekbar.getValue()));
                        }
                )
                .subscribe(
                        time -> {
                            // Bubbles are switched on at the first tick, and the wave grows by
                            // distance on every tick.
                            animatedBackground.enableBubbles(true);
                            animatedBackground.changeWaveHeight(animatedBackground.getWaveHeight() + distance);
                        },
                        e -> Timber.e(e)
                );
    }

}
