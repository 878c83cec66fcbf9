/*
 * Compound control showing a title, a seek bar, a formatted value label and captions for both
 * ends, set up from XML attributes and chainable setters. The inner seek bar starts at 0.
 * shiftedValue, the minimum divided by divideBy, is added on read and subtracted on write to map
 * the bar onto that range. Each progress change refreshes the label through updateUI, which snaps
 * to step via getValue, and passes the unsnapped getProgress to the optional listener.
 */
package com.calbera.app.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;

public class CalberaSeekBar extends ConstraintLayout {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.progress)
    AppCompatSeekBar progress;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.startPercent)
    TextView startPercent;
    @BindView(R.id.endPercent)
    TextView endPercent;

    private OnProgressChangedListener onProgressChangedListener;
    private int step = 1;
    private int uiFloatDisplayPrecision = 0;
    private String type = "%";
    private final Float displayProgress = null;
    private String showTextAfterValue = null;
    private Integer textAfterValue = null;

    private float divideBy;

    private boolean isReverse = false;
    private int shiftedValue;

    public CalberaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching, then bound and added, so the bound fields are set before the
        // attribute code below uses them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.calbera_seekbar, this, false);
        ButterKnife.bind(this, inflate);
        addView(inflate);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalberaSeekBar, 0, 0);

        try {
            // Indices are positions in R.styleable.CalberaSeekBar and must follow its attribute
            // order.
            String titleGot = ta.getString(7);
            String typeGot = ta.getString(8);
            String percentStartTitle = ta.getString(5);
            String percentEndTitle = ta.getString(3);
            // Missing attributes default to a range of 0 to 100 with divider 1.
            int minPercent = ta.getInteger(6, 0);
            int maxPercent = ta.getInteger(4, 100);
            int divider = ta.getInteger(0, 1);

            int progressColorTint = ta.getResourceId(2, R.color.colorPrimary);
            int progressBackgroundColorTint = ta.getResourceId(1, R.color.secondaryText);

            boolean reverse = ta.getBoolean(9, false);

            progress.setProgressTintList(ContextCompat.getColorStateList(context, progressColorTint));
            progress.setProgressBackgroundTintList(ContextCompat.getColorStateList(context, progressBackgroundColorTint));

            // divideBy must be set before setMinMax, which divides both bounds by it: min 10, max
            // 100 and divider 10 give shiftedValue 1 and an inner max of 9.
            divideBy = divider;
            shiftedValue = minPercent;
            type = typeGot;

            setTitle(titleGot);
            setStartTitle(percentStartTitle);
            setEndTitle(percentEndTitle);
            setMinMax(minPercent, maxPercent);
            isReverse = reverse;

            if (reverse) {
                // Mirroring makes the bar fill from the right; values and the label are unchanged.
                progress.setScaleX(-1f);
            }
        } finally {
            ta.recycle();
        }

        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateUI();
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onProgressChanged(getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public int getProgress() {
        // Raw position in the shifted range, without the step snapping that getValue applies.
        return progress.getProgress() + shiftedValue;
    }


    public CalberaSeekBar setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.onProgressChangedListener = listener;
        return this;
    }

    /**
     * Does not refresh the label; the new step shows at the next progress change.
     */
    public CalberaSeekBar setStep(int step) {
        this.step = step;
        return this;
    }

    public CalberaSeekBar setTitle(String titleGot) {
        title.setText(titleGot);
        return this;
    }

    public CalberaSeekBar setStartTitle(String titleGot) {
        startPercent.setText(titleGot);
        return this;
    }

    public CalberaSeekBar setEndTitle(String titleGot) {
        endPercent.setText(titleGot);
        return this;
    }

    public CalberaSeekBar setMinMax(int min, int max) {
        shiftedValue = Math.round(min / divideBy);
        progress.setMax(Math.round(max / divideBy) - shiftedValue);
        // Re-applies the current position under the new offset and refreshes the label.
        setValue(getProgress());
        return this;
    }

    /**
     * Unlike the attribute, this does not recompute the range; only the label uses the new divisor
     * and decimal count.
     */
    public CalberaSeekBar setValueDivider(int divideByValue, int numberOfFloatDisplay) {
        divideBy = divideByValue;
        uiFloatDisplayPrecision = numberOfFloatDisplay;
        updateUI();
        return this;
    }

    /**
     * Like setStep, this does not refresh the label.
     */
    public CalberaSeekBar setType(String typeGot) {
        type = typeGot;
        return this;
    }

    public CalberaSeekBar setValue(int value) {
        progress.setProgress(value - shiftedValue);
        updateUI();
        return this;
    }

    /**
     * When the snapped value divided by divideBy exceeds value, the label shows text instead of
     * the number.
     */
    public CalberaSeekBar showTextAfterValue(String text, int value) {
        showTextAfterValue = text;
        textAfterValue = value;
        return this;
    }

    public int getStep() {
        return step;
    }

    private void updateUI() {
        // A value of 25 with divideBy 10 shows 2.5 at one decimal, but 3 with none, since
        // Math.round rounds halves up; a non-empty type follows after a space.
        String displayValue = uiFloatDisplayPrecision > 0 ? String.format("%." + uiFloatDisplayPrecision + "f", getValue() / divideBy) : String.valueOf(Math.round(getValue()  / divideBy));
        String displayValueAndType = displayValue +
                (type != null && type.length() > 0 ? " " + type : "");

        if (textAfterValue != null && ((getValue() / divideBy) > textAfterValue)) {
            percent.setText(showTextAfterValue);
        } else {
            percent.setText(displayValueAndType);
        }
    }

    public float getValue() {
        int progressValue = Math.round(getProgress());
        int modulo = progressValue % step;

        // Snap the progress to the nearest multiple of step
        if (modulo != 0) {
            // With step 5, 13 has remainder 3, above 2.5, so it becomes 15; 12 has remainder 2 and
            // becomes 10.
            progressValue -= modulo;

            if (modulo > (step / 2f)) {
                progressValue += step;
            }
        }

        return progressValue;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }
}
