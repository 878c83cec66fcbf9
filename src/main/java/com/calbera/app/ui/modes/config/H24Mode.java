/*
 * Sets up a 0–100 setpoint bar and, with its title view made visible, an optional hours bar from 0
 * to 24. Unlike the configs that use literal units, both bars take their unit text from string
 * resources of the bar's context.
 */
package com.calbera.app.ui.modes.config;

import android.view.View;

import com.calbera.app.R;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class H24Mode extends AbstractModeConfig
{

    @Override
    public void configureSeekbar(CalberaSeekBar seekBar)
    {
        super.set(seekBar, R.string.setpoint, 0, 100, seekBar.getContext().getString(R.string.android_h24_mode_percent_icon));
    }

    @Override
    public void configureOptionalSeekbar(CalberaSeekBar seekBar, View titleView)
    {
        titleView.setVisibility(View.VISIBLE);
        super.set(seekBar, R.string.hours, 0, 24, seekBar.getContext().getString(R.string.android_h24_mode_hour_icon));
    }
}
