/*
 * Pairs cards through the real screens. openPinScreen goes from an empty pool, through the scan,
 * to the PIN screen of the named card. The right PIN leads to the address screen, then to the main
 * screen with the card's production. A PIN that is too short, or wrong, keeps the PIN screen up
 * with a toast and saves no equipment.
 */
package com.calbera.app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbera.app.ui.address.AddressActivity;
import com.calbera.app.ui.connect.pincode.PinCodeActivity;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.profile.devices.DevicesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.host.BleDevices;

public class PairingTest extends DevicesTestCase {

    /** From the main screen of an empty pool to the PIN screen of a card found by the scan. */
    private void openPinScreen(String name) {
        openMainScreen();
        assertTrue(host.screen(), host.waitForText("No device in this pool yet.", 30000));
        host.click("buttonConnectDevices");
        assertTrue(host.screen(), host.waitFor(DevicesActivity.class, 10000));
        host.click("addDeviceButton");
        assertTrue(host.screen(), host.waitForText(name, 45000));
        host.click(name);
        assertTrue(host.screen(), host.waitFor(PinCodeActivity.class, 10000));
    }

    @Test
    public void pairsCardWithItsPinAndShowsItOnMain() {
        openPinScreen("Calbera_Sel");
        host.type("pinCodeInput", BleDevices.PIN);
        host.click("saveButton");
        // The pool's first device: its place is asked next, then the main screen shows the card.
        assertTrue(host.screen(), host.waitFor(AddressActivity.class, 60000));
        host.click("closeButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 10000));
        // The saved equipment's MAC is the card's without colons.
        assertEquals(host.ble().mac("Calbera_Sel").replace(":", ""), equipments().get(0).mac);
        // The production the electrolyzer card reports.
        assertTrue(host.screen(), host.waitForText("60 %", 60000));
        assertTrue(host.screen(), host.findText("Electrolyzer") != null);
    }

    @Test
    public void refusesShortAndWrongPins() {
        openPinScreen("Calbera_Redox");
        host.type("pinCodeInput", "123");
        host.click("saveButton");
        // A 3-digit PIN is refused at once, so the toast is checked right after the click, with no
        // waiting.
        assertEquals("The PIN code must have at least 4 digits.", ShadowToast.getTextOfLatestToast());

        host.type("pinCodeInput", "9999");
        host.click("saveButton");
        // A wrong 4-digit PIN gets its toast only after a wait, so the text is polled for up to 60
        // s.
        assertTrue(host.runUntil(h -> "Invalid PIN code.".equals(ShadowToast.getTextOfLatestToast()), 60000));
        assertTrue(host.activity() instanceof PinCodeActivity);
        // A refused card leaves the pool with no equipment.
        assertTrue(equipments().isEmpty());
    }
}
