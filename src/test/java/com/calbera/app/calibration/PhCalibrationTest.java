package com.calbera.app.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbera.app.ui.ph.PhSettingsActivity;
import com.calbera.app.ui.ph.calibration.PhSelectionCalibrationActivity;
import com.calbera.app.ui.ph.calibration.auto.PhAutoCalibrationActivity;
import com.calbera.app.ui.ph.calibration.manual.PhManualCalibrationActivity;
import com.calbera.app.ui.scanner.QRScannerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** pH calibrations from the pH settings: one buffer, two buffers with a new sensor, a reference value. */
public class PhCalibrationTest extends CalibrationTestCase {

    /** The user dips the probe in the 7.01 buffer, validates and puts it back: the pool now reads 7.1. */
    @Test
    public void oneBuffer() {
        openMainScreen();
        openCalibrationFrom(PhSettingsActivity.class);
        assertTrue(host.screen(), host.waitFor(PhSelectionCalibrationActivity.class, 10000));
        host.click("Automatic, one measure");
        host.click("Next");
        assertTrue(host.screen(), host.waitFor(PhAutoCalibrationActivity.class, 10000));
        assertTrue(host.screen(), host.findText("7.01 buffer") != null);

        measure("firstStep", "Sensor quality: Good");
        host.click("validateButton");
        host.click("Done");
        assertTrue(host.screen(), host.waitFor(PhSettingsActivity.class, 10000));
        backToMain("7.1");
    }

    /** A new sensor scanned, then the 7.01 and 10.01 buffers in turn; the second waits for the first. */
    @Test
    public void twoBuffersWithScannedNewSensor() {
        openMainScreen();
        openCalibrationFrom(PhSettingsActivity.class);
        assertTrue(host.screen(), host.waitFor(PhSelectionCalibrationActivity.class, 10000));
        host.click("Yes");
        host.click("sensorInputContainer");
        assertTrue(host.screen(), host.waitFor(QRScannerActivity.class, 10000));
        host.scanQrCode("b1000005");
        assertTrue(host.screen(), host.waitFor(PhSelectionCalibrationActivity.class, 10000));
        assertTrue(host.screen(), host.findText("B1000005") != null);
        host.click("Next");
        assertTrue(host.screen(), host.waitFor(PhAutoCalibrationActivity.class, 10000));

        host.click("secondStep"); // the second measure waits for the first
        assertTrue(host.screen(), host.find("measureTwoRunning") == null);
        measure("firstStep", "Second measure");
        host.click("OK");
        measure("secondStep", "Sensor quality: Good");
        assertEquals("B1000005", accessories("0002").get(0).serialNumber);
        host.click("validateButton");
        host.click("Done");
        assertTrue(host.screen(), host.waitFor(PhSettingsActivity.class, 10000));
        backToMain("7.1"); // the new probe, calibrated, reads the pool's pH
    }

    /**
     * The user enters the pH the water measures with a test kit: the card reads it from then on.
     * A reference outside pH 5.4 to 9.0 is refused with a message and starts nothing.
     */
    @Test
    public void manualReference() {
        openMainScreen();
        openCalibrationFrom(PhSettingsActivity.class);
        assertTrue(host.screen(), host.waitFor(PhSelectionCalibrationActivity.class, 10000));
        host.click("Manual calibration");
        host.click("Next");
        assertTrue(host.screen(), host.waitFor(PhManualCalibrationActivity.class, 10000));

        host.run(3000).type("inputValue", "5.3").click("validateButton");
        assertEquals("The value is too low.", ShadowToast.getTextOfLatestToast());
        host.type("inputValue", "9.1").click("validateButton");
        assertEquals("The value is too high.", ShadowToast.getTextOfLatestToast());
        assertTrue(host.find("inputValue").isEnabled());
        host.type("inputValue", "7.10").click("validateButton");
        assertTrue(host.screen(), host.waitForText("Sensor quality: Good", 20000));
        host.click("validateButton");
        assertTrue(host.screen(), host.waitFor(PhSettingsActivity.class, 10000));
        backToMain("7.1");
    }
}
