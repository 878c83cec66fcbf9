/*
 * Covers device management. The screen lists the paired cards and asks for the pool volume once a
 * pH card is there. A long press removes a card, a switch moves the Connect box between MQTT and
 * Bluetooth, and a card paired in one run still answers after a relaunch. openDevices is the
 * shared route from the main screen through the profile to the device list. Most screen checks are
 * matched by a check on the services behind them.
 */
package com.calbera.app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;

import com.calbera.app.PoolEquipments;
import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.profile.ProfileActivity;
import com.calbera.app.ui.profile.devices.DevicesActivity;

import org.junit.Test;

import io.reactivex.schedulers.Schedulers;

public class DevicesTest extends DevicesTestCase {

    private void openDevices() {
        host.click("profileButton");
        assertTrue(host.screen(), host.waitFor(ProfileActivity.class, 10000));
        host.click("myEquipmentsButton");
        host.click("manageDevices");
        assertTrue(host.screen(), host.waitFor(DevicesActivity.class, 10000));
    }

    @Test
    public void listsDevicesSetsVolumeAndRemovesOne() {
        openMainScreen();
        pair("Calbera_Sel");
        pair("Calbera_Ph_Me");
        pair("Calbera_Temp");
        openDevices();
        // The pool has a pH card and no volume yet: it is asked for, and goes to the pool and the card.
        assertTrue(host.screen(), host.waitForText("Pool volume", 45000));
        host.type("editText", "45");
        host.click("confirmButton");
        // The volume is polled from the pool configuration and from the pH card state until both
        // read 45.
        assertTrue(host.runUntil(h -> app().poolService().getPoolConfiguration(true).subscribeOn(Schedulers.io())
                .blockingGet().getVolume() == 45, 45000));
        assertTrue(host.runUntil(h -> app().phActionService().getLastCardState().blockingGet()
                .configuration.basinVolume == 45, 45000));
        assertTrue(host.screen(), host.findText("Electrolyzer") != null && host.findText("pH") != null);
        // The temperature card is listed by the serial that PoolEquipments.serialOf derives from
        // its MAC.
        assertTrue(host.screen(), host.waitForText(PoolEquipments.serialOf(host.ble().mac("Calbera_Temp")), 45000));

        // A long press opens the removal dialog; confirming it should leave the electrolyzer and
        // temperature cards, two equipments.
        host.longClick("pH");
        host.click("Validate");
        assertTrue(host.runUntil(h -> equipments().size() == 2, 60000));
        assertTrue(equipments().stream().noneMatch(equipment -> equipment.getDeviceType() == DeviceType.PH_ME));
        // The pH row goes only once the list reloads, so it is polled for.
        assertTrue(host.screen(), host.runUntil(h -> h.findText("pH") == null, 10000));
    }

    @Test
    public void turnsConnectBoxOffAndOn() {
        openMainScreen();
        pair("Calbera_Sel");
        // The box is attached through the pool service directly, without the Wi-Fi setup, so the
        // device list shows its switch.
        int pool = app().poolService().getActivePool(false).blockingGet().id;
        app().poolService().attachPoolEquipment(pool, new AttachPoolEquipment(
                host.ble().mac("Calbera_Connect").replace(":", ""), "0000", "Calbera_Connect"))
                .subscribeOn(Schedulers.io()).blockingGet();
        openDevices();
        assertTrue(host.screen(), host.runUntil(h -> h.find("enableSwitch") != null, 45000));

        host.click("enableSwitch"); // on: the cards are reached through the box, over MQTT
        assertTrue(host.runUntil(h -> app().devicesService().isConnectEnabled()
                && app().mqttService().isConnected().blockingGet(), 60000));
        // The switch's state is read by casting the found view to Checkable.
        assertTrue(host.runUntil(h -> h.find("enableSwitch") != null && ((Checkable) h.find("enableSwitch")).isChecked(), 45000));
        host.click("enableSwitch"); // off: back to Bluetooth
        assertTrue(host.runUntil(h -> !app().devicesService().isConnectEnabled()
                && !app().mqttService().isConnected().blockingGet(), 60000));
        // Back on Bluetooth, the test waits until at least one card is connected again.
        assertTrue(host.runUntil(h -> !app().devicesService().getConnectedDevices().blockingGet().isEmpty(), 60000));
    }

    /** The start command's phone: a card paired in one run answers in the next, the stand-ins still running. */
    @Test
    public void keptCardPairedInOneRunAnswersInTheNext() {
        // The MAC is taken before pairing and compared again after the app has dropped its links
        // and states.
        String mac = host.keptBle().mac("Calbera_Sel");
        openMainScreen();
        pair("Calbera_Sel");
        // The run ends: the app's links and what it read of its cards end with its process
        app().devicesService().disconnectAll().andThen(app().devicesStateService().clearStates())
                .subscribeOn(Schedulers.io()).blockingAwait();

        assertEquals(mac, host.keptBle().mac("Calbera_Sel"));
        // relaunch starts the app anew while the kept host devices keep running.
        host.relaunch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 60000));
        // Any number followed by " %" on screen shows that the card's production was read again
        // after the relaunch.
        assertTrue(host.screen(), host.runUntil(h -> h.screen().matches("(?s).*\\b\\d+ %.*"), 60000)); // its production
    }
}
