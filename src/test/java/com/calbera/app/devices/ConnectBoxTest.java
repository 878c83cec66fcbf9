/*
 * Walks a new Connect box through its Wi-Fi setup from an empty pool. openWifiScan brings each
 * test to the scan results, and the tests then join with a password, by WPS, or with a wrong
 * password. On success the box becomes the pool's first equipment and the app links to it over
 * MQTT; with the wrong password a timeout message shows and the Wi-Fi screen stays in front.
 */
package com.calbera.app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.ui.connect.theconnect.ble.TheConnectBleActivity;
import com.calbera.app.ui.connect.theconnect.wifi.TheConnectWifiActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.profile.devices.DevicesActivity;

import org.junit.Test;

import stubs.host.BleDevices;

public class ConnectBoxTest extends DevicesTestCase {

    /** From the main screen of an empty pool to the Wi-Fi networks a new Connect box finds. */
    private void openWifiScan() {
        openMainScreen();
        assertTrue(host.screen(), host.waitForText("No device in this pool yet.", 30000));
        host.click("buttonConnectDevices");
        assertTrue(host.screen(), host.waitFor(DevicesActivity.class, 10000));
        host.click("addDeviceButton");
        assertTrue(host.screen(), host.waitForText("Calbera_Connect", 45000));
        host.click("Calbera_Connect");
        assertTrue(host.screen(), host.waitFor(TheConnectWifiActivity.class, 60000));
        // The activity showing is not enough: the test polls for the scan button itself, for up to
        // 45 s.
        assertTrue(host.screen(), host.runUntil(h -> h.find("startWifiScanButton") != null, 45000));
        host.click("startWifiScanButton");
        assertTrue(host.screen(), host.waitForText(BleDevices.WIFI_SSID, 45000));
    }

    @Test
    public void joinsWifiIsPlacedAndAttachedToThePool() {
        openWifiScan();
        host.click(BleDevices.WIFI_SSID);
        host.type("etPassword", BleDevices.WIFI_PASSWORD);
        host.click("OK");
        assertTrue(host.screen(), host.waitFor(TheConnectBleActivity.class, 60000));
        // The placement gauge: the network and the cards as the box hears them where it stands.
        assertTrue(host.screen(), host.waitForText("Calbera_Sel", 45000));
        host.click("saveButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 60000));
        // Index 0 is the box because openWifiScan starts from a pool with no device.
        PoolEquipment box = equipments().get(0);
        assertEquals("Calbera_Connect", box.name);
        // The equipment record holds the MAC without colons.
        assertEquals(host.ble().mac("Calbera_Connect").replace(":", ""), box.mac);
        // The MQTT link comes up asynchronously after saving, so it is polled for, up to 60 s.
        assertTrue(host.runUntil(h -> app().mqttService().isConnected().blockingGet(), 60000));
        assertTrue(app().devicesService().isConnectEnabled());
    }

    @Test
    public void joinsWifiByWps() {
        openWifiScan();
        host.click("Connect with WPS");
        assertTrue(host.screen(), host.waitFor(TheConnectBleActivity.class, 60000));
        // WPS skips the password dialog and leads straight to the placement screen.
        assertTrue(host.screen(), host.waitForText("Connect box position: correct", 45000));
    }

    @Test
    public void wrongWifiPasswordTimesOut() {
        openWifiScan();
        host.click(BleDevices.WIFI_SSID);
        host.type("etPassword", "not-the-password");
        host.click("OK");
        assertTrue(host.screen(), host.waitForText("Wi-Fi connection timeout", 60000));
        // After the timeout the Wi-Fi screen is still the current activity.
        assertTrue(host.activity() instanceof TheConnectWifiActivity);
    }
}
