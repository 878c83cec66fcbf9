package com.calbera.app.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.profile.ProfileActivity;
import com.calbera.app.ui.profile.accessories.DeviceAccessoriesActivity;
import com.calbera.app.ui.report.ReportActivity;
import com.calbera.app.ui.scanner.QRScannerActivity;
import com.calbera.app.ui.temperature.calibration.TemperatureManualCalibrationActivity;

import org.junit.Test;

/** The temperature probe calibrated by hand, from the main screen or with a new sensor from the accessories. */
public class TemperatureCalibrationTest extends CalibrationTestCase {

    /**
     * The user taps the water temperature and enters what a reference thermometer reads; the probe keeps
     * it when a report has taken the cards off the Connect box for a while.
     */
    @Test
    public void fromMainScreen() {
        openMainScreen();
        host.click("waterTemperature");
        assertTrue(host.screen(), host.waitFor(TemperatureManualCalibrationActivity.class, 10000));

        host.run(3000).type("inputValue", "24.8").click("validateButton");
        assertTrue(host.screen(), host.waitForText("Sensor quality: Good", 20000));
        host.click("validateButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("24.8 °C", 30000));

        host.click("informationsButton");
        host.click("reportButton");
        assertTrue(host.screen(), host.waitFor(ReportActivity.class, 10000));
        host.run(3000).click("closeButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        host.run(25000); // the app's polls of the Connect read the card again
        assertTrue(host.screen(), host.findText("24.8 °C") != null);
    }

    /** A new probe scanned from the pool's accessories, calibrated, then listed there. */
    @Test
    public void newSensorFromAccessories() {
        openMainScreen();
        host.click("profileButton");
        assertTrue(host.screen(), host.waitFor(ProfileActivity.class, 10000));
        host.click("myEquipmentsButton");
        host.click("manageAccessories");
        assertTrue(host.screen(), host.waitFor(DeviceAccessoriesActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("Temperature sensor", 15000));
        host.click("Temperature sensor");
        assertTrue(host.screen(), host.waitFor(QRScannerActivity.class, 10000));
        host.scanQrCode("d1000005");
        assertTrue(host.screen(), host.waitFor(TemperatureManualCalibrationActivity.class, 10000));

        host.run(3000).type("inputValue", "25.0").click("validateButton");
        assertTrue(host.screen(), host.waitForText("Sensor quality: Good", 20000));
        assertEquals("D1000005", accessories("0004").get(0).serialNumber);
        host.click("validateButton");
        assertTrue(host.screen(), host.waitFor(DeviceAccessoriesActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("D1000005", 15000));
    }
}
