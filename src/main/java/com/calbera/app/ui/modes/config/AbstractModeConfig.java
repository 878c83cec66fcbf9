/*
 * Base for the per-mode setup of a main CalberaSeekBar and an optional one. Subclasses decide
 * which bars show and with what range, and call set to make a bar visible with a title, a min–max
 * range, labels for both ends and a unit. hasOptions returns true unless a subclass overrides it.
 */
package com.calbera.app.ui.modes.config;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.calbera.app.R;
import com.calbera.app.ui.utils.CalberaSeekBar;

public abstract class AbstractModeConfig
{
    public abstract void configureSeekbar(CalberaSeekBar seekBar);

    public abstract void configureOptionalSeekbar(CalberaSeekBar seekBar, View titleView);

    protected void set(CalberaSeekBar seekBar, @StringRes int titleRes, int min, int max, String unit)
    {
        seekBar.setVisibility(View.VISIBLE);
        Context context = seekBar.getContext();

        seekBar.setTitle(context.getString(titleRes));
        seekBar.setMinMax(min, max);

        seekBar.setStartTitle(seekBar.getContext().getString(R.string.android_value_of_type, min, unit));
        seekBar.setEndTitle(seekBar.getContext().getString(R.string.android_value_of_type, max, unit));

        seekBar.setType(unit);
    }

    public boolean hasOptions()
    {
        return true;
    }
}
