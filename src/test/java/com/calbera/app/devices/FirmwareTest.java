package com.calbera.app.devices;

import static org.junit.Assert.assertTrue;

import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.ui.dfu.ble.DfuActivity;
import com.calbera.app.ui.dfu.connect.DfuConnectActivity;

import org.junit.Test;

import io.reactivex.schedulers.Schedulers;

public class FirmwareTest extends DevicesTestCase {

    @Test
    public void updatesCardFirmwareOverBle() {
        host.ble().firmware("Calbera_Sel", 0x00010100);
        openMainScreen();
        pair("Calbera_Sel");
        host.click("informationsButton");
        host.click("dfuButton");
        assertTrue(host.screen(), host.waitFor(DfuActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("00010100", 15000));
        host.click("checkUpdateButton");
        assertTrue(host.screen(), host.waitForText("00010200", 15000));
        host.click("updateButton");
        // The card takes the image, restarts on it and, reconnected, reports the new version.
        assertTrue(host.screen(), host.runUntil(h -> h.findText("Close") != null && h.findText("00010100") == null, 90000));
        assertTrue(host.screen(), host.findText("00010200") != null);
    }

    @Test
    public void updatesConnectBoxOverTheCloud() {
        openMainScreen();
        int pool = app().poolService().getActivePool(false).blockingGet().id;
        app().poolService().attachPoolEquipment(pool, new AttachPoolEquipment(
                host.ble().mac("Calbera_Connect").replace(":", ""), "0000", "Calbera_Connect"))
                .subscribeOn(Schedulers.io()).blockingGet();
        app().devicesService().connectAndSubscribeToMqtt().subscribeOn(Schedulers.io()).subscribe(() -> { }, e -> { });
        host.click("informationsButton");
        host.click("dfuConnectButton");
        assertTrue(host.screen(), host.waitFor(DfuConnectActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("1.0.0", 20000));
        host.click("checkUpdateButton");
        assertTrue(host.screen(), host.runUntil(h -> h.find("updateButton") != null, 15000));
        host.click("updateButton");
        // The box downloads the package, restarts, and comes back on the new version.
        assertTrue(host.screen(), host.waitForText("1.1.0", 60000));
        assertTrue(host.screen(), host.findText("Close") != null);
    }
}
