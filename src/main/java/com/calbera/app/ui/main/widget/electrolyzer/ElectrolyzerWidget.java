/*
 * Shows and edits an electrolyzer's production target as a fragment driven by
 * ManageElectrolyzerPresenter. The presenter pushes card data in through the
 * ManageElectrolyzerView callbacks, and the fragment sends user choices back with
 * setElectrolyzerConsigne. Dragging the seekbar opens an editing state with a dimmed overlay.
 * Holding the validate button fills a wave animation and sends the value once it is full, while
 * releasing early drains the wave again. The mode button opens a picker whose choice is sent at
 * once with the current seekbar value, and initialProgress and modeSelected are the state that
 * card updates, the editor and the picker share.
 */
package com.calbera.app.ui.main.widget.electrolyzer;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCommand;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTimeRemaining;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductStatus;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerSensors;
import com.calbera.app.data.model.measure.Minute;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.ModeType;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.widget.utils.HomeButtonWidget;
import com.calbera.app.ui.main.widget.utils.ModesSelectionWidget;
import com.calbera.app.ui.main.widget.utils.OnInteractChangedListener;
import com.calbera.app.ui.main.widget.utils.CalberaMainSeekBar;
import com.calbera.app.ui.modes.ModesActivity;
import com.calbera.app.ui.shutter.ShutterActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ElectrolyzerWidget extends MainActivity.MainBaseFragment implements ManageElectrolyzerView {
    /**
     * Time in ms for the wave to drain from full height to zero after an early release; it sets
     * the per-tick step of the drain animation.
     */
    private static final float TIME_TO_UNVALIDATE_CONSIGNE = 1000f; // ms
    /**
     * Time in ms of a full press-and-hold validation: the wave must rise from zero to the view
     * height plus 100 in about this time.
     */
    private static final float TIME_TO_VALIDATE_CONSIGNE = 2000f; // ms
    /**
     * Tick period in ms of both wave animations; each tick moves the wave by one computed step.
     */
    private static final int OPS_SPEED_MILLIS = 10;

    //region injection
    @Inject
    ManageElectrolyzerPresenter manageElectrolyzerPresenter;

    //endregion

    //region butterknife
    @BindView(R.id.wavesAnimValidation)
    FrameLayout wavesAnimValidation;
    @BindView(R.id.percentSettingsConsigne)
    TextView percentSettingsConsigne;
    @BindView(R.id.electrolyzerSeekbar)
    CalberaMainSeekBar electrolyzerSeekbar;
    @BindView(R.id.dimmedBackground)
    View dimmedBackground;
    @BindView(R.id.electrolyzerOverlay)
    View electrolyzerOverlay;
    @BindView(R.id.warningShutterClosed)
    View warningShutterClosed;
    @BindView(R.id.modesSelection)
    ModesSelectionWidget modesSelection;
    @BindView(R.id.modeButton)
    HomeButtonWidget modeButton;
    @BindView(R.id.shutterButton)
    HomeButtonWidget shutterButton;
    @BindView(R.id.timeButton)
    HomeButtonWidget timeButton;
    //endregion

    private CalberaAnimatedBackground animatedBackground;

    /**
     * Running fill animation; it is null before the first press and reports disposed once it
     * completes or is cancelled.
     */
    private Disposable validationDisposable;
    /**
     * Running drain animation; a new press disposes it so the two animations never change the wave
     * height at the same time.
     */
    private Disposable unvalidationDisposable;

    /**
     * Last validated or card-reported seekbar value, restored when the editor is dismissed.
     */
    private float initialProgress;
    /**
     * Mode used until the first card update replaces it; it is sent with every target change and
     * decides whether timeButton is shown.
     */
    private ModeType modeSelected = ModeType.MODE_24; // init mode selected
    /**
     * Taken from the last card update and passed to the modes screen; false disables boost in the
     * picker.
     */
    private boolean isModeBoostEnabled = true;
    /**
     * Offline request from the parent activity; it only takes effect while no device is connected,
     * see shouldShowBleOffline.
     */
    private boolean showBleOffline;

    public static ElectrolyzerWidget newInstance() {
        return new ElectrolyzerWidget();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView uses the presenter.
        getActivityComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.electrolyzer_widget, container, false);
        ButterKnife.bind(this, view);

        // The presenter is attached from view creation onward; onResume attaches it again after
        // each detach in onPause.
        manageElectrolyzerPresenter.attachView(this);

        warningShutterClosed.setVisibility(View.GONE);
        // The picker and the shutter warning start hidden and are only shown by user interaction.
        modesSelection.closeSelection();

        animatedBackground = new CalberaAnimatedBackground(requireActivity(), true, 0, 500, 1f);
        wavesAnimValidation.addView(animatedBackground, animatedBackground.getLayoutParams());
        // Puts the wave at zero height with bubbles off, the idle state that both animations
        // return to.
        resetValidationAnimation();
        animatedBackground.resume();

        // init seekbar
        electrolyzerSeekbar.showTargetConsigne(false)
                .setType("%")
                .setMinMax(0, 100)
                .setStep(5)
                .setOnProgressChanged(progress -> percentSettingsConsigne.setText(electrolyzerSeekbar.getDisplayableProgress()))
                .setOnStartInteracting(onSeekBarInteract);

        // Picking a mode sends it immediately; see onModeSelected.
        modesSelection.setOnModeSelectedListener(this::onModeSelected);
        modesSelection.setOnSettingsClickedListener(() -> {
            // A null mode only closes the picker and refreshes the timer button without sending
            // anything, before the modes screen opens with the current boost availability.
            onModeSelected(null);
            startActivity(ModesActivity.getStartIntent(parentActivity(), isModeBoostEnabled));
            parentActivity().nextViewTransition();
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("ON RESUME SEL");
        // Re-attached because onPause detaches; observeCardChanges then restarts the card updates
        // that drive the callbacks below.
        manageElectrolyzerPresenter.attachView(this);
        manageElectrolyzerPresenter.observeCardChanges();

        // Refreshes the offline badge from a flag and connection state that may have changed while
        // the fragment was paused.
        electrolyzerSeekbar.showBleOffline(shouldShowBleOffline());
    }

    @Override
    public void onPause() {
        manageElectrolyzerPresenter.detachView();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops any wave animation that is still ticking, so it no longer touches views after
        // destruction.
        if (validationDisposable != null)
            validationDisposable.dispose();
        if (unvalidationDisposable != null)
            unvalidationDisposable.dispose();
        manageElectrolyzerPresenter.detachView();
        super.onDestroy();
    }

    //region click listener

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.validateConsigneButton)
    boolean onToucheValidateConsigneButton(View view, MotionEvent event) {
        // On press, a fill starts only if none is already running, so repeated DOWN events do not
        // stack animations. A drain in progress is cancelled so the fill continues from the
        // current wave height. Returning true keeps the rest of the gesture coming to this
        // listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (validationDisposable == null || validationDisposable.isDisposed()) {
                if (unvalidationDisposable != null && !unvalidationDisposable.isDisposed())
                    unvalidationDisposable.dispose();
                validateConsigneButtonClicked();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A release before the fill completes cancels it and drains the wave. A completed
            // RxJava subscription already reports disposed, so a release after validation does
            // nothing here.
            if (validationDisposable != null && !validationDisposable.isDisposed()) {
                validationDisposable.dispose();
                unvalidateConsigneAnimation();
            }
            return true;
        }
        // Other actions, such as ACTION_MOVE, are not consumed.
        return false;
    }

    @OnClick(R.id.modeButton)
    void onCurrentModeClicked() {
        // With the picker open, the button confirms the current mode. That closes the picker and
        // also sends the target again with the current seekbar value.
        if (modesSelection.isOpen()) {
            onModeSelected(modeSelected);
        } else {
            manageElectrolyzerPresenter.getAnalyticsService().getAnalytic().electrolyzerCurrentModeButtonTapped();
            // Raising the button and the picker to z 1 keeps them above the dimmed background,
            // whose tap handler closes the picker.
            modeButton.setZ(1f);
            modesSelection.setZ(1f);
            showDimmedBackground(true);
            modesSelection.openSelection(modeSelected);
        }
    }

    @OnClick(R.id.shutterButton)
    void shutterButtonClicked() {
        manageElectrolyzerPresenter.getAnalyticsService().getAnalytic().coverButtonTapped();

        //navigate to shutter
        startActivity(ShutterActivity.getStartIntent(parentActivity()));
        parentActivity().nextViewTransition();
    }

    @OnClick(R.id.dimmedBackground)
    void onBackgroundDimmedClicked() {
        // A tap outside cancels an open target edit, restoring initialProgress, and also closes an
        // open mode picker.
        resetConsigneEditor();
        hideModesSelection();
    }

    //endregion

    @Override
    public void updatePoolPermission(PoolPermission permission) {
        // Only ADVANCED can use the mode, shutter and time buttons. READ_WRITE can still drag the
        // seekbar, and any other permission leaves everything read-only.
        boolean clickableAndFocusable = permission == PoolPermission.ADVANCED;
        shutterButton.setClickable(clickableAndFocusable);
        shutterButton.setFocusable(clickableAndFocusable);
        timeButton.setClickable(clickableAndFocusable);
        timeButton.setFocusable(clickableAndFocusable);
        modeButton.setClickable(clickableAndFocusable);
        modeButton.setFocusable(clickableAndFocusable);

        boolean hasWritePermission = permission.isOneOf(PoolPermission.ADVANCED, PoolPermission.READ_WRITE);
        electrolyzerSeekbar.setInteractionsEnabled(hasWritePermission);
    }

    @Override
    public void electrolyzerRegulation(boolean regulationEnabled, boolean electrolyzerProduction) {
        // With regulation on, the seekbar also shows the target marker labelled with the redox
        // text; its arrow appears only while the electrolyzer is producing.
        if (regulationEnabled) {
            electrolyzerSeekbar.showTargetConsigne(true)
                    .showTargetArrow(electrolyzerProduction)
                    .setTargetText(getString(R.string.device_type_redox));
        } else {
            electrolyzerSeekbar.showTargetConsigne(false);
        }
    }

    @Override
    public void electrolyzerConsigneUpdated(Boolean electrolyzerBoostDisable, ElectrolyzerCommand electrolyzerCommand, ElectrolyzerModeSetup electrolyzerModeSetup) {
        // Both values are needed: the boost flag picks which seekbar layout applies and is unboxed
        // further down.
        if (electrolyzerBoostDisable != null && electrolyzerCommand != null) {
            // The dimmed background is visible while the user edits the target or picks a mode. A
            // card update then leaves the seekbar alone instead of overwriting the pending value.
            if (dimmedBackground.getVisibility() == View.GONE) {
                // When boost is allowed, the seekbar spans 0 to 100 and shows the card's
                // production target directly.
                if (electrolyzerCommand.consigneProduction != null && !electrolyzerBoostDisable) {
                    final int percent = electrolyzerCommand.consigneProduction.getPercent();
                    electrolyzerSeekbar.setMinMax(0, 100);
                    electrolyzerSeekbar.setInitialized(true);
                    electrolyzerSeekbar.setApplyingValueAnimation(false);
                    electrolyzerSeekbar.setValue(percent);
                    // Remembered so that dismissing an unfinished edit restores this value.
                    initialProgress = percent;
                } else if (electrolyzerModeSetup != null && electrolyzerModeSetup.shutterProduction != null && electrolyzerBoostDisable && electrolyzerCommand.consigneProduction != null) {
                    // When boost is disabled, the range shrinks to 0 up to the production target
                    // and the value is the shutter production share of it. For example, shutter 40
                    // and target 80 give (int)(40 * 80 / 100f) = 32 on a 0 to 80 scale.
                    final int targetValue = (int) (electrolyzerModeSetup.shutterProduction.getPercent() * electrolyzerCommand.consigneProduction.getPercent() / 100f);
                    electrolyzerSeekbar.setMinMax(0, electrolyzerCommand.consigneProduction.getPercent());
                    electrolyzerSeekbar.setInitialized(true);
                    electrolyzerSeekbar.setApplyingValueAnimation(false);
                    electrolyzerSeekbar.setValue(targetValue);
                    initialProgress = targetValue;
                }
            }

            // Mode, timer button and boost label follow the card even while an edit is open; only
            // the seekbar value is held back.
            modeSelected = electrolyzerCommand.getModeType();
            timeButton.setVisibility(modeSelected.hasTimer ? View.VISIBLE : View.GONE);
            modeButton.changeMode(modeSelected);

            changeElectroPercentDisplayDependingOnMode(modeSelected);

            // Boost stays selectable only when the card does not disable it; the same flag is
            // passed to the modes screen.
            isModeBoostEnabled = !electrolyzerBoostDisable;
            modesSelection.setModeEnabled(ModeType.MODE_BOOST, isModeBoostEnabled);

            // While redox regulation is on, the 24 and timer modes are disabled in the picker; a
            // null value leaves their state unchanged.
            if (electrolyzerCommand.redoxRegulation != null) {
                modesSelection.setModeEnabled(ModeType.MODE_24, !electrolyzerCommand.redoxRegulation);
                modesSelection.setModeEnabled(ModeType.MODE_TIMER, !electrolyzerCommand.redoxRegulation);
            }
        }
    }

    @Override
    public void showProgress(boolean showProgress) {
        electrolyzerSeekbar.showProgress(showProgress);
    }

    @Override
    public void electrolyzerProductionUpdated(ElectrolyzerProductStatus electrolyzerProductStatus) {
        // The effective production goes through setDisplayValue, so the target value and
        // initialProgress stay as they are; a null production leaves the display unchanged.
        if (electrolyzerProductStatus.effectiveProduction != null) {
            electrolyzerSeekbar.setDisplayValue(electrolyzerProductStatus.effectiveProduction.getPercent());
        }
    }

    @Override
    public void electrolyzerTimeUpdated(ElectrolyzerModeTimeRemaining timeRemaining) {
        // Only timed modes show a countdown. The remaining time is looked up for the current mode,
        // and a null result keeps the old text.
        if (modeSelected.hasTimer) {
            final Minute time = timeRemaining.getRemainingTimeForType(modeSelected);
            if (time != null) {
                // Splits the minutes for display: 135 gives 2 h with "15", 65 gives 1 h with "05",
                // 45 gives "45" minutes and 0 gives "<1".
                final int heures = time.getMinutes() / 60;
                final int minutes = time.getMinutes() % 60;
                if (heures == 0) {
                    if (minutes == 0)
                        timeButton.getHomeButtonTextContent().setText(getString(R.string.android_minutes, "<1"));
                    else
                        timeButton.getHomeButtonTextContent().setText(getString(R.string.android_minutes, String.valueOf(minutes)));
                } else {
                    final String textMinutes = minutes < 10 ? ("0" + minutes) : String.valueOf(minutes);
                    timeButton.getHomeButtonTextContent().setText(getString(R.string.android_hours_minutes, heures, textMinutes));
                }
            }
        }
    }

    //region change tint

    @Override
    protected void fragmentIsDisplayed() {
        // Marks the electrolyzer as the active widget in analytics.
        manageElectrolyzerPresenter.getAnalyticsService().getAnalytic().setActiveWidget(DeviceType.ELECTROLYZER);
    }

    @Override
    protected void changeTint(int index, int colorRes) {
        // The three home buttons share one tint. updateConfiguration also tints the shutter
        // button, so whichever runs last decides its colour.
        final ColorStateList colorStateList = ContextCompat.getColorStateList(requireActivity(), colorRes);
        //noinspection ConstantConditions
        changeButtonColor(modeButton, colorStateList);
        changeButtonColor(shutterButton, colorStateList);
        changeButtonColor(timeButton, colorStateList);
    }

    @Override
    protected void resetColor() {
        changeButtonColor(modeButton, null);
        changeButtonColor(shutterButton, null);
        changeButtonColor(timeButton, null);
    }

    /**
     * The null check covers calls made while the views are not bound; a null list removes the
     * tint.
     */
    private void changeButtonColor(HomeButtonWidget button, ColorStateList colorStateList) {
        if (button != null) {
            ViewCompat.setBackgroundTintList(button.getHomeButton(), colorStateList);
        }
    }

    //endregion

    @Override
    public void updateConfiguration(PoolConfiguration poolConfiguration) {
        // Without a cover the shutter button is hidden. An unknown cover keeps it visible but
        // tinted as disabled, and any other cover clears the tint.
        shutterButton.setVisibility(poolConfiguration.cover == PoolConfiguration.PoolCover.WITHOUT ? View.GONE : View.VISIBLE);

        if (poolConfiguration.cover == PoolConfiguration.PoolCover.UNKNOWN) {
            final ColorStateList colorStateList = ContextCompat.getColorStateList(requireActivity(), R.color.buttonDisabled);
            ViewCompat.setBackgroundTintList(shutterButton.getHomeButton(), colorStateList);
        } else
            ViewCompat.setBackgroundTintList(shutterButton.getHomeButton(), null);
    }

    @Override
    public void updateShutterInfos(ElectrolyzerSensors.ContactType contactType, Boolean contactElectrolyzeur, boolean contactPower) {
        // Works out whether the cover is closed. MANUAL uses the electrolyzer contact, with null
        // counting as open; INVERTED flips the power contact; any other type uses the power
        // contact as it is. A true result shows the closed-cover title.
        if (contactType == ElectrolyzerSensors.ContactType.MANUAL) {
            contactPower = contactElectrolyzeur == null ? false : contactElectrolyzeur;
        } else if (contactType == ElectrolyzerSensors.ContactType.INVERTED)
            contactPower = !contactPower;

        shutterButton.getHomeButtonTitle().setText(contactPower ? R.string.shutter_contact_alert_cover_closed : R.string.shutter_contact_alert_cover_opened);
    }

    @Override
    protected void showBleOffline(boolean showBleOffline) {
        // The seekbar may not be bound yet; the flag is kept and applied again in onResume.
        this.showBleOffline = showBleOffline;
        if (electrolyzerSeekbar != null)
            electrolyzerSeekbar.showBleOffline(shouldShowBleOffline());
    }

    @Override
    public boolean shouldShowBleOffline() {
        // The badge shows only when it is requested and no device is connected; hasConnect is a
        // field of the base fragment.
        return showBleOffline && !hasConnect;
    }

    @Override
    public void hasConnectDevice(boolean hasConnect) {
        // The seekbar shows its Bluetooth icon only while no device is connected.
        super.hasConnectDevice(hasConnect);
        if (electrolyzerSeekbar != null)
            electrolyzerSeekbar.hasBleIcon(!hasConnect);
    }

    @Override
    public void refreshDeviceData() {
        // The presenter is null until onCreate injects it.
        if (manageElectrolyzerPresenter != null)
            manageElectrolyzerPresenter.refreshData();
    }

    //region private methods

    private final OnInteractChangedListener onSeekBarInteract = () -> {
        // A seekbar z below 1 means no edit is open, so this block runs once per edit;
        // resetConsigneEditor lowers the z to 0 again. The current reading, sensor and offline
        // labels are hidden while the target is dragged.
        if (electrolyzerSeekbar.getZ() < 1f) {
            manageElectrolyzerPresenter.getAnalyticsService().getAnalytic().targetSliderOpenned(DeviceType.ELECTROLYZER);

            electrolyzerSeekbar.getPercent().setVisibility(View.INVISIBLE);
            electrolyzerSeekbar.getCurrentSensor().setVisibility(View.INVISIBLE);
            if (!hasConnect)
                electrolyzerSeekbar.getOfflineBleImage().setVisibility(View.INVISIBLE);

            // A null shutter state counts as not closed, so the warning appears only for a known
            // closed cover.
            final Boolean shutterIsClosed = manageElectrolyzerPresenter.getShutterClosed();
            warningShutterClosed.setVisibility(shutterIsClosed != null && shutterIsClosed ? View.VISIBLE : View.GONE);
            electrolyzerSeekbar.setZ(1f);
            showElectrolyzerDimmedContent(true);
        }
    };

    /**
     * Shows or hides the dimmed background together with the overlay used while editing.
     */
    private void showElectrolyzerDimmedContent(boolean show) {
        showDimmedBackground(show);
        electrolyzerOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        electrolyzerOverlay.setZ(1f);
    }

    /**
     * A non-null mode becomes current and is sent at once with the seekbar value as it stands. In
     * every case the picker closes, and the timer button and boost label follow modeSelected.
     */
    private void onModeSelected(ModeType selectedMode) {
        if (selectedMode != null) {
            modeSelected = selectedMode;
            modeButton.changeMode(modeSelected);

            manageElectrolyzerPresenter.getAnalyticsService().getAnalytic().electrolyzerModeChanged(modeSelected);
            manageElectrolyzerPresenter.setElectrolyzerConsigne(modeSelected, electrolyzerSeekbar.getValue());
        }

        timeButton.setVisibility(modeSelected.hasTimer ? View.VISIBLE : View.GONE);
        hideModesSelection();

        changeElectroPercentDisplayDependingOnMode(modeSelected);
    }

    private void changeElectroPercentDisplayDependingOnMode(ModeType selectedMode) {
        // Only boost mode gets a text after the value; other modes clear it.
        if (selectedMode == ModeType.MODE_BOOST) {
            electrolyzerSeekbar.showTextAfterValue(getString(R.string.boost), 100);
        } else {
            electrolyzerSeekbar.showTextAfterValue(null, null);
        }
    }

    /**
     * Puts the picker and the mode button back at z 0 and removes the dim, undoing
     * onCurrentModeClicked.
     */
    private void hideModesSelection() {
        modesSelection.closeSelection();
        modesSelection.setZ(0f);

        showDimmedBackground(false);
        modeButton.setZ(0f);
    }

    /**
     * Dims both the parent activity and this fragment. The fragment's dimmed view also tells
     * electrolyzerConsigneUpdated that an edit or the picker is open.
     */
    private void showDimmedBackground(boolean show) {
        parentActivity().showDimmedBackground(show);
        dimmedBackground.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the dim and the overlay, ending the editing layout.
     */
    private void showSeekBarEditor() {
        showDimmedBackground(false);
        electrolyzerOverlay.setVisibility(View.GONE);
        electrolyzerOverlay.setZ(1f);
    }

    private void resetValidationAnimation() {
        animatedBackground.changeWaveHeight(0);
        animatedBackground.enableBubbles(false);
    }

    /**
     * Cancels an edit: the seekbar goes back to initialProgress and the labels and warning return
     * to their idle state. Setting z to 0 lets onSeekBarInteract start the next edit.
     */
    private void resetConsigneEditor() {
        resetValidationAnimation();
        electrolyzerSeekbar.setValue(initialProgress);
        electrolyzerSeekbar.getPercent().setVisibility(View.VISIBLE);
        electrolyzerSeekbar.getCurrentSensor().setVisibility(View.VISIBLE);
        if (!hasConnect)
            electrolyzerSeekbar.getOfflineBleImage().setVisibility(View.VISIBLE);

        warningShutterClosed.setVisibility(View.GONE);
        electrolyzerSeekbar.setZ(0f);
        showSeekBarEditor();
    }

    /**
     * Drains the wave on the main thread until its height reaches 0, then resets the height and
     * bubbles. For example, a view 1900 high gives a totalHeight of 2000 and a step of (int)(2000
     * / 1000 * 10) = 20 px per 10 ms tick, so a full wave drains in about one second.
     */
    private void unvalidateConsigneAnimation() {
        // Without a view there is no height to scale against, so nothing starts.
        if (getView() == null)
            return;

        final int totalHeight = getView().getHeight() + 100;
        final int sizeToRefreshInMS = (int) (totalHeight / TIME_TO_UNVALIDATE_CONSIGNE * OPS_SPEED_MILLIS);

        unvalidationDisposable = Observable.interval(OPS_SPEED_MILLIS, TimeUnit.MILLISECONDS)
                .timeInterval()
                .takeUntil(timeInterval -> animatedBackground.getWaveHeight() <= 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnComplete(this::resetValidationAnimation)
                .subscribe(timed -> animatedBackground.changeWaveHeight(animatedBackground.getWaveHeight() - sizeToRefreshInMS),
                        e -> Timber.e(e));
    }

    /**
     * Raises the wave by one step every 10 ms until it reaches totalHeight. For example, a view
     * 1900 high gives a totalHeight of 2000 and a step of (int)(2000 / 2000 * 10) = 10 px, so
     * about 200 ticks, or two seconds of holding.
     */
    private void validateConsigneButtonClicked() {
        if (getView() == null)
            return;

        final int totalHeight = getView().getHeight() + 100;
        final int heightToAddInMS = (int) (totalHeight / TIME_TO_VALIDATE_CONSIGNE * OPS_SPEED_MILLIS);

        validationDisposable = Observable.interval(OPS_SPEED_MILLIS, TimeUnit.MILLISECONDS)
                .timeInterval()
                .takeUntil(timeInterval -> animatedBackground.getWaveHeight() >= totalHeight)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnComplete(() -> {
                    // haptic feedback once the consigne is validated
                    Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    // The completion step comes after observeOn, so it runs on the main thread and
                    // can touch views. It vibrates for 50 ms, using VibrationEffect on API 26 and
                    // later.
                    if (v != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(50);
                        }
                    }

                    // The validated value becomes the new restore point before the editor is
                    // reset, so resetConsigneEditor keeps it on the seekbar; it is then sent with
                    // the current mode.
                    initialProgress = electrolyzerSeekbar.getValue();
                    electrolyzerSeekbar.setApplyingValueAnimation(true);
                    manageElectrolyzerPresenter.setElectrolyzerConsigne(modeSelected, initialProgress);

                    // Closes the editor, then hides the dim and the overlay.
                    resetConsigneEditor();
                    showElectrolyzerDimmedContent(false);
                })
                .subscribe(timed -> {
                            // Bubbles run only while the wave is filling.
                            animatedBackground.enableBubbles(true);
                            animatedBackground.changeWaveHeight(animatedBackground.getWaveHeight() + heightToAddInMS);
                        }, e -> Timber.e(e)
                );
    }
    //endregion

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.ELECTROLYZER;
    }
}
