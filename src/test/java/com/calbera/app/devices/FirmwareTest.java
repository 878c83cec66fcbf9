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
        assertTrue(host.screen(), host.waitForText("00010100", 45000));
        host.click("checkUpdateButton");
        assertTrue(host.screen(), host.waitForText("00010200", 45000));
        host.click("deviceUpdateButton");
        // The card takes the image and restarts on it; the app connects to it again.
        assertTrue(host.screen(), host.waitForText("Close", 180000));
        host.click("Close");
        // Back on the main screen, the app connects to the card again and gives it its pin code.
        assertTrue(host.runUntil(h -> !app().devicesService().getConnectedDevices().blockingGet().isEmpty(), 60000));
        host.run(1000);
        host.click("informationsButton");
        host.click("dfuButton");
        assertTrue(host.screen(), host.waitFor(DfuActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("00010200", 60000));
    }

    @Test
    public void updatesConnectBoxOverTheCloud() {
        openMainScreen();
        int pool = app().poolService().getActivePool(false).blockingGet().id;
        app().poolService().attachPoolEquipment(pool, new AttachPoolEquipment(
                host.ble().mac("Calbera_Connect").replace(":", ""), "0000", "Calbera_Connect"))
                .subscribeOn(Schedulers.io()).blockingGet();
        app().devicesService().connectAndSubscribeToMqtt().subscribeOn(Schedulers.io()).subscribe(() -> { }, e -> { });
        // The box reports its version once the app is connected to it.
        assertTrue(host.runUntil(h -> !app().connectActionService().getLastCardState().blockingGet().version.isEmpty(), 60000));
        host.click("informationsButton");
        host.click("dfuConnectButton");
        assertTrue(host.screen(), host.waitFor(DfuConnectActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("1.0.0", 60000));
        host.click("checkUpdateButton");
        assertTrue(host.screen(), host.runUntil(h -> h.find("updateButton") != null, 45000));
        host.click("updateButton");
        // The box downloads the package, restarts, and comes back on the new version.
        assertTrue(host.screen(), host.waitForText("1.1.0", 60000));
        assertTrue(host.screen(), host.findText("Close") != null);
    }
}
