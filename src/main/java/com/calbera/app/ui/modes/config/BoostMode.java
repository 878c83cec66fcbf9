/*
 * Sets up a 0–100 % setpoint bar and, with its title view made visible, an optional duration bar
 * from 0 to 24 with unit h, both through the base set method.
 */
package com.calbera.app.ui.modes.config;

import android.view.View;

import com.calbera.app.R;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class BoostMode extends AbstractModeConfig
{
    @Override
    public void configureSeekbar(CalberaSeekBar seekBar)
    {
        super.set(seekBar, R.string.setpoint, 0, 100, "%");
    }

    @Override
    public void configureOptionalSeekbar(CalberaSeekBar seekBar, View titleView)
    {
        titleView.setVisibility(View.VISIBLE);
        super.set(seekBar, R.string.duration, 0, 24, "h");
    }
}
