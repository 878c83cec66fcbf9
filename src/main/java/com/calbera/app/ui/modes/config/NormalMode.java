/*
 * Sets up only a 0–100 % setpoint bar. The optional bar and its title view are hidden with GONE,
 * so they take no layout space.
 */
package com.calbera.app.ui.modes.config;

import android.view.View;

import com.calbera.app.R;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class NormalMode extends AbstractModeConfig
{
    @Override
    public void configureSeekbar(CalberaSeekBar seekBar)
    {
        super.set(seekBar, R.string.setpoint, 0, 100, "%");
    }

    @Override
    public void configureOptionalSeekbar(CalberaSeekBar seekBar, View titleView)
    {
        seekBar.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }
}
