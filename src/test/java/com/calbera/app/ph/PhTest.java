package com.calbera.app.ph;

import static org.junit.Assert.assertTrue;

import com.calbera.app.main.PoolTestCase;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.main.alerts.AlertsActivity;
import com.calbera.app.ui.ph.PhSettingsActivity;

import org.junit.Test;

public class PhTest extends PoolTestCase {

    /** Opens the settings of the pH widget, shown in the main slot (it stays there once chosen). */
    private void openSettings() {
        host.click("settingsButton");
        assertTrue(host.screen(), host.waitFor(PhSettingsActivity.class, 10000));
        see("Security timer"); // shown once the card's values are in
    }

    @Test
    public void setpointSetOnTheDialReachesTheCard() {
        poolWithConnect();
        launchToMain();
        host.click("buttonWidget1");
        see("7.2 pH"); // the card's setpoint
        dial(0.6); // 6.5 to 8.0
        see("Hold to validate");
        host.press("validateConsigneButton", 6000);
        see("7.4 pH");
    }

    @Test
    public void typeAndAlertThresholdsReachTheCard() {
        poolWithConnect();
        launchToMain();
        host.click("buttonWidget1"); // the pH widget to the main slot
        openSettings();
        see("6.80 pH");
        host.click("phPositive");
        slide("lowAlertSeekBar", 1500 / 2200.0); // 5.0 to 7.2
        slide("highAlertSeekBar", 600 / 2100.0); // 7.4 to 9.5
        see("6.50 pH");
        see("8.00 pH");
        host.click("saveButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));

        openSettings();
        see("6.50 pH");
        see("8.00 pH");
        host.back();
        // The main screen works out the can alert at the card's next status, which the app polls
        // from the Connect every 10 s; the alerts screen lists what it held when opened.
        host.run(12000);
        host.click("infoContainer");
        assertTrue(host.screen(), host.waitFor(AlertsActivity.class, 10000));
        see("pH+ can is empty"); // the card now doses pH+
    }

    @Test
    public void alertThresholdsKeepTheLowBelowTheHigh() {
        poolWithConnect();
        launchToMain();
        host.click("buttonWidget1"); // the pH widget to the main slot
        openSettings();
        see("6.80 pH");
        slide("lowAlertSeekBar", 1);
        slide("highAlertSeekBar", 0);
        see("7.20 pH");
        see("7.40 pH");
        host.click("saveButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        openSettings();
        see("7.20 pH");
        see("7.40 pH");
    }

    @Test
    public void securityTimerAndCorrectionSheetsReachTheCard() {
        poolWithConnect();
        launchToMain();
        host.click("buttonWidget1"); // the pH widget to the main slot
        openSettings();
        see("120 min");
        host.click("securityTimer");
        see("330 min"); // the longest for a 50 m³ pool
        slide("securityTimerSeekBar", 0.5); // 60 to 330 min
        see("195 min");
        host.click("confirmButton");
        assertTrue(host.screen(), host.runUntil(h -> h.findText("330 min") == null, 10000));
        see("195 min"); // read back from the card

        host.click("correctionPh");
        slide("correctionPhSeekBar", 600 / 900.0); // 0.1 to 1.0
        see("0.70 pH");
        host.click("confirmButton");
        see("0.7 pH");
    }
}
