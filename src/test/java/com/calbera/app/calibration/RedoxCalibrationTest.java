package com.calbera.app.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbera.app.ui.redox.RedoxSettingsActivity;
import com.calbera.app.ui.redox.calibration.RedoxSelectionCalibrationActivity;
import com.calbera.app.ui.redox.calibration.auto.RedoxAutoCalibrationActivity;
import com.calbera.app.ui.redox.calibration.manual.RedoxManualCalibrationActivity;

import org.junit.Test;

/** Redox calibrations from the redox settings: one buffer, a reference value with a new sensor. */
public class RedoxCalibrationTest extends CalibrationTestCase {

    private void openRedoxCalibration() {
        openMainScreen();
        host.click("710"); // the redox bubble brings the redox widget
        openCalibrationFrom(RedoxSettingsActivity.class);
        assertTrue(host.screen(), host.waitFor(RedoxSelectionCalibrationActivity.class, 10000));
    }

    /** Back on the main screen and its pH widget, whose redox bubble shows the card's redox measure. */
    private void backToRedoxBubble(String millivolts) {
        backToMain("7.3");
        host.click("7.3");
        assertTrue(host.screen(), host.waitForText(millivolts, 30000));
    }

    /** The probe in the 470 mV buffer: the pool now reads 680 mV. */
    @Test
    public void oneBuffer() {
        openRedoxCalibration();
        host.click("Next");
        assertTrue(host.screen(), host.waitFor(RedoxAutoCalibrationActivity.class, 10000));
        assertTrue(host.screen(), host.findText("470 mV buffer") != null);

        measure("firstStep", "Sensor quality: Good");
        host.click("validateButton");
        host.click("Done");
        assertTrue(host.screen(), host.waitFor(RedoxSettingsActivity.class, 10000));
        backToRedoxBubble("680");
    }

    /** A new sensor by its typed serial, then the redox the water measures: the card reads it. */
    @Test
    public void manualReferenceWithTypedNewSensor() {
        openRedoxCalibration();
        host.click("Yes");
        host.type("titleIconEditable", "C1000005");
        host.click("Manual calibration");
        host.click("Next");
        assertTrue(host.screen(), host.waitFor(RedoxManualCalibrationActivity.class, 10000));

        host.run(3000).type("inputValue", "690").click("validateButton");
        assertTrue(host.screen(), host.waitForText("Sensor quality: Good", 20000));
        assertEquals("C1000005", accessories("0003").get(0).serialNumber);
        host.click("validateButton");
        assertTrue(host.screen(), host.waitFor(RedoxSettingsActivity.class, 10000));
        backToRedoxBubble("690");
    }

    /** A reference validated as soon as the screen shows, before the card's calibration status has come. */
    @Test
    public void manualReferenceValidatedAtOnce() {
        openRedoxCalibration();
        host.click("Manual calibration");
        host.click("Next");
        assertTrue(host.screen(), host.waitFor(RedoxManualCalibrationActivity.class, 10000));

        host.type("inputValue", "690").click("validateButton");
        assertTrue(host.screen(), host.waitForText("Sensor quality: Good", 20000));
    }
}
