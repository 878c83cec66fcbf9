/*
 * Shows a scaled, stepped value on a circular seek bar, with a text label, a title and optional
 * target, connection and progress indicators. The seek bar's progress stores the value minus a
 * minimum. Reads snap that sum to a step, and labels and the callback divide it by a divider
 * before formatting it with a unit suffix. The constructor inflates the layout, binds its views,
 * reads the title and wires the seek bar listener. Each progress change refreshes the label and
 * passes the scaled value to an optional callback, and touch start and stop go to the parent's
 * interaction hooks. A draw listener pulses the pointer width while the applying-value flag is
 * set.
 */
package com.calbera.app.ui.main.widget.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.ui.utils.CalberaUtils;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class CalberaMainSeekBar extends InteractableWidget {

    @BindView(R.id.progressPercent) CircularSeekBar progressPercent;
    @BindView(R.id.percent) TextView percent;
    @BindView(R.id.currentSensor) TextView currentSensor;
    @BindView(R.id.homeArrow) View homeArrow;
    @BindView(R.id.targetConsigne) TextView targetConsigne;
    @BindView(R.id.targetConsigneContainer) View targetConsigneContainer;
    @BindView(R.id.offlineBle) ImageView offlineBle;
    @BindView(R.id.widgetProgressBar) View widgetProgressBar;
    /**
     * Minimum set by setMinMax: progress holds value minus this, so progress spans 0..max-min.
     */
    private int shiftedValue = 0;
    private int step = 1;
    /**
     * Raw values are divided by this for labels and the callback, e.g. 215 with divideBy 10 gives
     * 21.5.
     */
    private float divideBy = 1;
    private int uiFloatPrecision = 0;
    private int uiFloatDisplayPrecision = 0;
    private String type = "%";
    /**
     * Raw value to show in the label instead of the slider value when not null.
     */
    private Float displayProgress = null;
    private String showTextAfterValue = null;
    /**
     * Threshold on the divided value, above which the label shows showTextAfterValue instead of a
     * number.
     */
    private Integer textAfterValue = null;
    private boolean initialized = false;
    private float initialPointerStrokeWidth = 0;
    private OnProgressChanged onProgressChanged;
    private boolean applyingValueAnimation = false;

    public CalberaMainSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.calbera_main_seekbar, this, false);
        ButterKnife.bind(this, view);
        addView(view);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalberaMainSeekBar,
                0, 0);
        String title;
        try {
            // first attribute of the styleable holds the title
            title = a.getString(0);
        } finally {
            a.recycle();
        }

        setTitle(title);
        // Captured before any pulse so setApplyingValueAnimation can restore the layout's own
        // width.
        initialPointerStrokeWidth = progressPercent.getPointerStrokeWidth();
        updateUIValue();

        progressPercent.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress,
                                          boolean fromUser) {
                updateUIValue();
                // The callback receives the step-snapped value divided by divideBy, not the raw
                // float progress.
                if (onProgressChanged != null)
                    onProgressChanged.onProgressChanged(getValue() / divideBy);
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                onStopInteracting();
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {
                onStartInteracting();
            }
        });

        // pulses the pointer width while a value is being applied
        view.getViewTreeObserver()
                .addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                    // size runs from 0 to 1 and maps to a pointer width of 12 to 24 dp.
                    private float size = 1;
                    private int direction = 1;
                    private long lastTime = System.currentTimeMillis();

                    @Override
                    public void onDraw() {
                        if (applyingValueAnimation) {
                            final float timeFromLast = System.currentTimeMillis() - lastTime;
                            // Moves 0.001 per elapsed millisecond, so a full sweep takes about one
                            // second; a 16 ms frame adds 0.016.
                            size += (direction * 0.100f * timeFromLast / 100);
                            // Clamping at each end flips direction, so the width bounces between
                            // its bounds.
                            if (size <= 0) {
                                size = 0;
                                direction = 1;
                            } else if (size >= 1) {
                                size = 1;
                                direction = -1;
                            }
                            lastTime = System.currentTimeMillis();
                            progressPercent.setPointerStrokeWidth(CalberaUtils.dpToPx(12 + (12 * size)));
                        } else {
                            // When the pulse stops, a shrunken size goes back to full so the next
                            // pulse starts from the wide end.
                            if (size < 1) {
                                size = 1;
                                direction = 1;
                            }
                        }
                    }
                });
    }

    public void showProgress(boolean showing) {
        widgetProgressBar.setVisibility(showing ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the label's space so the layout does not shift while
        // the spinner shows.
        percent.setVisibility(showing ? INVISIBLE : VISIBLE);
    }

    /**
     * Does not refresh the label itself; the "--" placeholder is replaced at the next
     * updateUIValue call.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public CalberaMainSeekBar showBleOffline(boolean offline) {
        offlineBle.setImageResource(offline ?
                R.drawable.ble_offline :
                R.drawable.ble_online
        );
        return this;
    }

    public CalberaMainSeekBar hasBleIcon(boolean hasIcon) {
        offlineBle.setVisibility(hasIcon ? VISIBLE : GONE);
        return this;
    }

    public CalberaMainSeekBar setOnProgressChanged(OnProgressChanged onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
        return this;
    }

    /**
     * Resets the width to the initial stroke each time; while the flag is true the draw listener
     * then overrides it on every frame.
     */
    public void setApplyingValueAnimation(boolean value) {
        progressPercent.setPointerColor(ContextCompat.getColor(progressPercent.getContext(),
                value ?
                        R.color.colorDanger :
                        R.color.progressSelector
        ));
        progressPercent.setPointerStrokeWidth(initialPointerStrokeWidth);
        applyingValueAnimation = value;
    }

    public CalberaMainSeekBar setInteractionsEnabled(boolean interactionsEnabled) {
        progressPercent.setEnabled(interactionsEnabled);
        return this;
    }

    public CalberaMainSeekBar setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Must be positive: getValue takes round % step, so 0 throws ArithmeticException.
     */
    public CalberaMainSeekBar setStep(int step) {
        this.step = step;
        return this;
    }

    public CalberaMainSeekBar setTitle(String title) {
        currentSensor.setText(title);
        return this;
    }

    public CalberaMainSeekBar setMinMax(int min, int max) {
        // Rebuilds the absolute value under the old minimum before shifting, e.g. old min 10 and
        // progress 15 give 25; setMinMax(20, 40) then stores progress 5.
        float current = progressPercent.getProgress() + shiftedValue;
        shiftedValue = min;
        progressPercent.setMax(max - min);
        // Passes the current value back through setValue, which subtracts the new min and
        // clamps to 0..max-min.
        setValue(current);
        return this;
    }

    /**
     * Re-applying the same absolute value leaves progress unchanged but refreshes the label under
     * the new divider.
     */
    public CalberaMainSeekBar setValueDivider(int divideBy, int uiFloatPrecision) {
        this.divideBy = divideBy;
        this.uiFloatPrecision = uiFloatPrecision;
        setValue(progressPercent.getProgress() + shiftedValue);
        return this;
    }

    public CalberaMainSeekBar setDisplayValuePrecision(int uiFloatDisplayPrecision) {
        this.uiFloatDisplayPrecision = uiFloatDisplayPrecision;
        return this;
    }

    public CalberaMainSeekBar setValue(float value) {
        // Takes an absolute value, converts it to progress and clamps it to the seek bar range,
        // e.g. with min 10, max 30, setValue(5) stores 0 and reads back as 10.
        value = Math.min(progressPercent.getMax(), value - shiftedValue);
        value = Math.max(0, value);
        progressPercent.setProgress(value);
        updateUIValue();
        return this;
    }

    public CalberaMainSeekBar showTextAfterValue(String text, Integer textAfterValue) {
        showTextAfterValue = text;
        this.textAfterValue = textAfterValue;
        return this;
    }

    public CalberaMainSeekBar setTargetText(String text) {
        targetConsigne.setText(text);
        return this;
    }

    public CalberaMainSeekBar showTargetArrow(boolean show) {
        homeArrow.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public CalberaMainSeekBar showTargetConsigne(boolean show) {
        targetConsigneContainer.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * Expects a raw, undivided value; only the label uses it, while getDisplayableProgress()
     * without an argument ignores it.
     */
    public void setDisplayValue(float progress) {
        displayProgress = progress;
        updateUIValue();
    }

    public float getValue() {
        // snap to the nearest multiple of step
        int round = Math.round(progressPercent.getProgress() + shiftedValue);
        // The double modulo keeps mod non-negative for negative values, e.g. -7 with step 5 gives
        // mod 3, which exceeds 2.5, so the result is -5.
        int mod = ((round % step) + step) % step;
        if (mod != 0) {
            round -= mod;
            // Exactly half a step rounds down, e.g. 6 with step 4 gives mod 2, not above 2, so 4.
            if (mod > (step / 2f)) {
                round += step;
            }
        }
        return round;
    }

    public TextView getCurrentSensor() {
        return currentSensor;
    }

    public ImageView getOfflineBleImage() {
        return offlineBle;
    }

    public TextView getPercent() {
        return percent;
    }

    private void updateUIValue() {
        if (initialized) percent.setText(getDisplayableProgress(false));
        else percent.setText("--");
    }

    /**
     * The public form always reports the slider value and ignores the display override.
     */
    public String getDisplayableProgress() {
        return getDisplayableProgress(true);
    }

    public String getDisplayableProgress(boolean ignoreDisplayProgress) {
        int precision = uiFloatPrecision;
        Float progress;
        // The display override also switches to its own precision.
        if (displayProgress == null || ignoreDisplayProgress) {
            progress = getValue() / divideBy;
        } else {
            progress = displayProgress / divideBy;
            precision = uiFloatDisplayPrecision;
        }
        // Compared after division, e.g. threshold 30 with 31.0 returns the alternate text.
        if (this.textAfterValue != null && progress > this.textAfterValue)
            return showTextAfterValue;
        // With precision above 0 the number is formatted with that many decimals, e.g. 21.5;
        // otherwise it is rounded, so 21.5 shows as 22. The string resource then combines the
        // number with the unit.
        return getContext().getString(R.string.android_value_of_type_string,
                precision > 0
                        ? String.format("%." + precision + "f", progress)
                        : String.valueOf(Math.round(progress)),
                type
        );
    }

    public interface OnProgressChanged {
        void onProgressChanged(float value);
    }
}
