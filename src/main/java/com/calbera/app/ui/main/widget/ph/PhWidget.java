/*
 * Fragment that shows the measured and target pH on a seek bar and lets the user set a new target.
 * Touching the bar opens an editor: the bar is raised, the background is dimmed and an overlay is
 * shown. Holding the validate button raises a wave animation, and reaching full height vibrates,
 * closes the editor and sends the value through PhPresenter.setPh. Releasing early drains the wave
 * instead. Seek bar values are tenths of pH, and Ph values are milli-pH, divided by 100 on the way
 * in and multiplied by 100 on the way out. The presenter is attached in onCreateView and onResume
 * and detached in onPause and onDestroy.
 */
package com.calbera.app.ui.main.widget.ph;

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
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.widget.utils.HomeButtonWidget;
import com.calbera.app.ui.main.widget.utils.CalberaMainSeekBar;
import com.calbera.app.ui.ph.PhSettingsActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class PhWidget extends MainActivity.MainBaseFragment implements PhView {

    /**
     * Tick period in milliseconds for both wave animations; each tick moves the wave by one step.
     */
    private static final int OPS_SPEED_MILLIS = 10;
    /**
     * Intended durations in milliseconds for filling and draining the wave; the per-tick step is
     * derived from them and the view height.
     */
    private static final float TIME_TO_VALIDATE_CONSIGNE = 3500f;
    private static final float TIME_TO_UNVALIDATE_CONSIGNE = 1750f;

    private CalberaAnimatedBackground animatedBackground;
    private Disposable validationPhDisposable;
    private Disposable unvalidationPhDisposable;
    /**
     * Set from showBleOffline; it only has an effect through shouldShowBleOffline, which also
     * needs hasConnect to be false.
     */
    private boolean showBleOffline;
    /**
     * The slider value when editing started. Cancelling restores it; a validation overwrites it
     * first so the new value stays.
     */
    private float initialProgress;

    @Inject
    PhPresenter phPresenter;

    @BindView(R.id.valueSettingsConsigne)
    TextView valueSettingsConsigne;
    @BindView(R.id.seekbar)
    CalberaMainSeekBar seekbar;
    @BindView(R.id.dimmedBackground)
    View dimmedBackground;
    @BindView(R.id.settingsButton)
    HomeButtonWidget settingsButton;

    @BindView(R.id.validateConsigneButton)
    View validateConsigneButton;
    @BindView(R.id.overlay)
    View overlay;
    @BindView(R.id.wavesAnimValidation)
    FrameLayout wavesAnimValidation;

    public static PhWidget newInstance() {
        return new PhWidget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ph_widget, container, false);
        ButterKnife.bind(this, view);
        phPresenter.attachView(this);

        // Waves animation
        animatedBackground = new CalberaAnimatedBackground(requireActivity(), true, 0, 500, 1f);
        wavesAnimValidation.addView(animatedBackground, animatedBackground.getLayoutParams());
        // The wave starts empty with no bubbles, so it is hidden until the validate button is
        // held.
        resetPhValidationAnimation();
        animatedBackground.resume();

        seekbar
                .showTargetConsigne(false)
                .setType("")
                .setMinMax(65, 80)
                .setValueDivider(10, 1)
                .setDisplayValuePrecision(1)
                .setOnProgressChanged(progress -> valueSettingsConsigne.setText(seekbar.getDisplayableProgress()))
                .setOnStartInteracting(() -> {
                    // A z below 1 means the editor is closed; setting z to 1 stops later drags
                    // from capturing a new initialProgress, and resetConsigneEditor sets it back
                    // to 0.
                    if (seekbar.getZ() < 1f) {
                        initialProgress = seekbar.getValue();

                        seekbar.getPercent().setVisibility(View.INVISIBLE);
                        seekbar.getCurrentSensor().setVisibility(View.INVISIBLE);
                        if (!hasConnect) {
                            seekbar.getOfflineBleImage().setVisibility(View.INVISIBLE);
                        }
                        seekbar.setZ(1f);
                        showSeekBarEditor(true);
                    }
                });
        return view;
    }

    @Override
    protected void fragmentIsDisplayed() {
        phPresenter.getAnalyticsService().getAnalytic().setActiveWidget(DeviceType.PH_ME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached again because onPause detaches. Observation restarts on every resume so the
        // cached card state is replayed.
        phPresenter.attachView(this);
        phPresenter.observeCardsChanges();
        seekbar.showBleOffline(shouldShowBleOffline());
    }

    @Override
    public void onPause() {
        phPresenter.detachView();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (validationPhDisposable != null)
            validationPhDisposable.dispose();
        if (unvalidationPhDisposable != null)
            unvalidationPhDisposable.dispose();
        phPresenter.detachView();
        super.onDestroy();
    }

    @OnTouch(R.id.validateConsigneButton)
    boolean onToucheValidateConsigneButton(View v, MotionEvent event) {
        // Pressing starts filling only if no fill is running, and stops any drain first so the two
        // never move the wave at once. True is returned to keep the touch stream, so the matching
        // UP or CANCEL reaches this method.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (validationPhDisposable == null || validationPhDisposable.isDisposed()) {
                if (unvalidationPhDisposable != null && !unvalidationPhDisposable.isDisposed()) {
                    unvalidationPhDisposable.dispose();
                }
                validateConsigneButtonClicked();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // An early release disposes the fill and drains from the current height. If the fill
            // already completed, its disposable is disposed and nothing happens here.
            if (validationPhDisposable != null && !validationPhDisposable.isDisposed()) {
                validationPhDisposable.dispose();
                unvalidateConsigneAnimation();
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.settingsButton)
    void settingsButtonClicked() {
        parentActivity().startActivity(PhSettingsActivity.getStartIntent(parentActivity()));
        parentActivity().nextViewTransition();
    }

    @OnClick(R.id.dimmedBackground)
    void onBackgroundDimmedClicked() {
        resetConsigneEditor();
    }

    @Override
    public void updatePoolPermission(PoolPermission poolPermission) {
        // Settings are shown only for ADVANCED; the slider accepts input for ADVANCED or
        // READ_WRITE, and for any other permission it is read-only.
        settingsButton.setVisibility(poolPermission == PoolPermission.ADVANCED ? View.VISIBLE : View.GONE);
        seekbar.setInteractionsEnabled(poolPermission.isOneOf(PoolPermission.ADVANCED, PoolPermission.READ_WRITE));
    }

    @Override
    public void phConsigneUpdated(Ph consignePh) {
        // Ignored while the editor is open so a server update does not move the slider under the
        // user. Example: 7200 milli-pH becomes 72 on the bar and the label reads 7.2.
        if (consignePh != null && dimmedBackground.getVisibility() == View.GONE) {
            seekbar.setInitialized(true);
            float consigne = consignePh.getMilliPh() / 100f;
            seekbar
                    .showTargetConsigne(true)
                    .setTargetText((consigne / 10f) + " " + getString(R.string.ph_icon))
                    .setValue(consigne);
        }
        // Runs even for a null or ignored target, which clears the applying state set during
        // validation, including after a failed write.
        seekbar.setApplyingValueAnimation(false);
    }

    public void phProductionUpdated(Ph ph) {
        if (ph != null) {
            seekbar.setInitialized(true);
            // Same units as the target: 7350 milli-pH shows as 73.5 on the bar.
            seekbar.setDisplayValue(ph.getMilliPh() / 100f);
        }
    }

    @Override
    public void showProgress(boolean display) {
        seekbar.showProgress(display);
    }

    @Override
    public void updateThreshold(PhThresholdLimits phThresholdLimits) {
        // Skipped while editing or when either limit is missing. The current value is reapplied
        // after the range changes; a minimum of pH 6.85 becomes (int) 68.5, which is 68.
        if (phThresholdLimits.maxThreshold != null && phThresholdLimits.minThreshold != null && dimmedBackground.getVisibility() == View.GONE) {
            float value = seekbar.getValue();
            int minTh = (int) (phThresholdLimits.minThreshold.getPh()*10);
            int maxTh = (int) (phThresholdLimits.maxThreshold.getPh()*10);
            seekbar
                    .setMinMax(minTh, maxTh)
                    .setValue(value);
        }
    }

    @Override
    protected void changeTint(int highPrioLevelColor, int colorId) {
        if (settingsButton != null) {
            ColorStateList csl = ContextCompat.getColorStateList(requireActivity(), colorId);
            ViewCompat.setBackgroundTintList(settingsButton.getHomeButton(), csl);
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
        if (seekbar != null) {
            seekbar.showBleOffline(shouldShowBleOffline());
        }
    }

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.PH_ME;
    }

    @Override
    public boolean shouldShowBleOffline() {
        // The offline icon appears only when the offline flag is set and no device is connected.
        return showBleOffline && !hasConnect;
    }

    @Override
    public void hasConnectDevice(boolean hasConnect) {
        super.hasConnectDevice(hasConnect);
        if (seekbar != null) {
            seekbar.hasBleIcon(!hasConnect);
        }
    }

    @Override
    public void refreshDeviceData() {
        // Guarded because the base class may call this before onCreate has injected the presenter.
        if (phPresenter != null) {
            phPresenter.refreshData();
        }
    }

    private void showSeekBarEditor(boolean show) {
        // Analytics records only the opening of the slider, not its closing.
        if (show)
            phPresenter.getAnalyticsService().getAnalytic().targetSliderOpenned(DeviceType.PH_ME);
        showDimmedBackground(show);
        overlay.setVisibility(show ? View.VISIBLE : View.GONE);
        overlay.setZ(1f);
        // The target marker is hidden while editing and shown again on close.
        seekbar.showTargetConsigne(!show);
    }

    private void showDimmedBackground(boolean show) {
        parentActivity().showDimmedBackground(show);
        dimmedBackground.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void resetPhValidationAnimation() {
        animatedBackground.changeWaveHeight(0);
        animatedBackground.enableBubbles(false);
    }

    private void resetConsigneEditor() {
        resetPhValidationAnimation();

        // Restores the value from when editing began; the validation path sets initialProgress to
        // the current value first, so the edit is kept there.
        seekbar.setValue(initialProgress);
        seekbar.getPercent().setVisibility(View.VISIBLE);
        seekbar.getCurrentSensor().setVisibility(View.VISIBLE);
        if (!hasConnect) {
            seekbar.getOfflineBleImage().setVisibility(View.VISIBLE);
        }
        // Dropping z back to 0 lets the next drag on the bar open the editor again.
        seekbar.setZ(0f);
        showSeekBarEditor(false);
    }

    private void unvalidateConsigneAnimation() {
        if (getView() == null) return;
        // Example: a 900 px view gives (900 + 100) / 1750 * 10 = 5.71, truncated to 5 px per tick.
        int heightStep = (int) ((getView().getHeight() + 100) / TIME_TO_UNVALIDATE_CONSIGNE * OPS_SPEED_MILLIS);
        unvalidationPhDisposable = Observable.interval(OPS_SPEED_MILLIS, TimeUnit.MILLISECONDS)
                .timeInterval()
                .takeUntil(x -> animatedBackground.getWaveHeight() <= 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnComplete(this::resetPhValidationAnimation)
                .subscribe(x -> animatedBackground.changeWaveHeight(animatedBackground.getWaveHeight() - heightStep), Timber::e);
    }

    private void validateConsigneButtonClicked() {
        if (getView() == null) return;
        // The wave must rise 100 px past the view height to count as validated. Example: a 900 px
        // view targets 1000, and 1000 / 3500 * 10 = 2.86 truncates to 2 px per tick.
        int waveHeightTarget = (getView().getHeight() + 100);
        int heightStep = (int) (waveHeightTarget / TIME_TO_VALIDATE_CONSIGNE * OPS_SPEED_MILLIS);
        validationPhDisposable = Observable.interval(OPS_SPEED_MILLIS, TimeUnit.MILLISECONDS)
                .timeInterval()
                .takeUntil(x -> animatedBackground.getWaveHeight() >= waveHeightTarget)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnComplete(() -> {
                    // Short 50 ms haptic pulse; API 26 and newer need a VibrationEffect, older
                    // versions use the millisecond overload.
                    Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (v != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(50);
                        }
                    }

                    // Cleared again by phConsigneUpdated when the new target or the restore after
                    // a failed write arrives.
                    seekbar.setApplyingValueAnimation(true);
                    // Saving the current value before the reset keeps the slider at the chosen
                    // value rather than reverting it.
                    initialProgress = seekbar.getValue();
                    resetConsigneEditor();
                    // Converts tenths back to milli-pH: 72 × 100 = 7200, sent as pH 7.2.
                    phPresenter.setPh(Math.round(seekbar.getValue() * 100f));
                })
                .subscribe(x -> {
                    // Bubbles are switched on each tick while filling; resetPhValidationAnimation
                    // turns them off.
                    animatedBackground.enableBubbles(true);
                    animatedBackground.changeWaveHeight(animatedBackground.getWaveHeight() + heightStep);
                }, Timber::e);
    }

}
