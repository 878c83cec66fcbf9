/*
 * Opens the modes screen from the main screen's mode button on a pool with a Connect box. The
 * checks are that a chosen mode and duration come back from the card on the main screen, that the
 * duration slider covers 1 to 24 h, and that two timed modes stay disabled while the card
 * regulates on redox.
 */
package com.calbera.app.modes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calbera.app.R;
import com.calbera.app.main.PoolTestCase;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.modes.ModesActivity;
import com.calbera.app.ui.utils.RadioListItem;

import org.junit.Test;

public class ModesTest extends PoolTestCase {

    private void openModes() {
        host.click("modeButton");
        host.click("modeSettings");
        assertTrue(host.screen(), host.waitFor(ModesActivity.class, 10000));
        see("Save"); // shown once the card's values are in
        see("Boost");
    }

    /**
     * Climbs from the view that holds the title up to its RadioListItem row, whose radio's enabled
     * state is the mode's.
     */
    private boolean modeEnabled(String title) {
        View row = host.find(title);
        while (!(row instanceof RadioListItem)) row = (View) row.getParent();
        return row.findViewById(R.id.radio).isEnabled();
    }

    @Test
    public void modeAndDurationChosenInTheModesScreenRunOnTheCard() {
        poolWithConnect();
        launchToMain();
        openModes();
        host.click("Boost");
        // The range 1 to 24 h spans 23 steps, so 2/23 of it is 1 + 2 = 3 h.
        slide("extraConfigurationSeekbar", 2 / 23.0); // 1 to 24 h
        see("3 h");
        host.click("saveButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        see("3h00"); // time left in the mode the card now runs
        see("Boost");
    }

    @Test
    public void modeDurationsRunFromTheModesMinimumToADayAndRedoxRegulationLocksTimedModes() {
        poolWithConnect();
        launchToMain();
        openModes();
        host.click("Boost");
        slide("extraConfigurationSeekbar", 0);
        see("1 h");
        slide("extraConfigurationSeekbar", 1);
        see("24 h");
        // The card regulates on redox: the 24h and timer modes can't be chosen until that is off.
        assertFalse(modeEnabled("24h"));
        assertFalse(modeEnabled("Timer"));
        // noSlave turns redox regulation off, which frees the two timed modes.
        host.click("noSlave");
        assertTrue(modeEnabled("24h"));
        assertTrue(modeEnabled("Timer"));
    }
}
