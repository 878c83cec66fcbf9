/*
 * Drives the redox widget on the main screen for a pool with a Connect box. One test turns the
 * dial, holds validate, and expects the new setpoint to show. The other moves both alert sliders,
 * saves, and reopens the settings to find the values kept.
 */
package com.calbera.app.redox;

import static org.junit.Assert.assertTrue;

import com.calbera.app.main.PoolTestCase;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.redox.RedoxSettingsActivity;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import org.junit.Test;

public class RedoxTest extends PoolTestCase {

    @Test
    public void setpointSetOnTheDialReachesTheCard() {
        poolWithConnect();
        launchToMain();
        host.click("buttonWidget2"); // the redox widget to the main slot
        see("700.0 mV");
        CircularSeekBar dial = (CircularSeekBar) host.find("progressPercent");
        assertTrue(host.runUntil(h -> dial.getMax() == 200, 20000)); // the card's alert thresholds, 600 to 800 mV, bound it
        // Three quarters of the 200 span is 150 above 600, hence 750 mV below.
        dial(0.75);
        see("Hold to validate");
        // press sends a down event at the button's centre, lets 6000 ms run, then sends the up; a
        // tap alone would not validate.
        host.press("validateConsigneButton", 6000);
        see("750.0 mV");
    }

    @Test
    public void alertThresholdsReachTheCard() {
        poolWithConnect();
        launchToMain();
        host.click("buttonWidget2");
        see("700.0 mV");
        host.click("settingsButton");
        assertTrue(host.screen(), host.waitFor(RedoxSettingsActivity.class, 10000));
        see("600 mV");
        // 500/650 of the low slider's span is 500 mV; 150/750 of the high slider's span, added to
        // its 750 start, is 900 mV.
        slide("lowAlertSeekBar", 500 / 650.0); // 0 to 650 mV
        slide("highAlertSeekBar", 150 / 750.0); // 750 to 1500 mV
        see("500 mV");
        see("900 mV");
        host.click("saveButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        host.click("settingsButton");
        assertTrue(host.screen(), host.waitFor(RedoxSettingsActivity.class, 10000));
        see("500 mV");
        see("900 mV");
    }
}
