/*
 * Hides the main bar, the optional bar and its title view, and reports through hasOptions that
 * there is nothing to configure.
 */
package com.calbera.app.ui.modes.config;

import android.view.View;

import com.calbera.app.ui.utils.CalberaSeekBar;

public class SleepMode extends AbstractModeConfig
{
    @Override
    public void configureSeekbar(CalberaSeekBar seekBar)
    {
        seekBar.setVisibility(View.GONE);
    }

    @Override
    public void configureOptionalSeekbar(CalberaSeekBar seekBar, View titleView)
    {
        seekBar.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    @Override
    public boolean hasOptions()
    {
        return false;
    }
}
