/*
 * Checks device rules that need no screen: advertised names map to device types and back, some
 * types need a PIN, and only higher firmware versions are offered. One paired flow then shows how
 * pairing links the pH and temperature cards into the electrolyzer's state, and how removing the
 * pH card unlinks it. electrolyzer() reads that state.
 */
package com.calbera.app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.service.devices.DevicesManagerService;
import com.calbera.app.data.service.devices.ble.CalberaBleService;

import org.junit.Test;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceRulesTest extends DevicesTestCase {

    @Test
    public void advertisedNamesGiveDeviceTypesAndPinNeeds() {
        assertEquals(DeviceType.PH_PUMP, DeviceName.getDeviceType("Calbera_Ph_Po"));
        assertEquals(DeviceType.PH_ON, DeviceName.getDeviceType("Calbera_Ph_On"));
        // A card left in its firmware update mode advertises a trailing "_".
        assertEquals(DeviceType.TEMPERATURE, DeviceName.getDeviceType("Calbera_Temp_"));
        // A name without the expected prefix gives UNKNOWN, and null does too.
        assertEquals(DeviceType.UNKNOWN, DeviceName.getDeviceType("Ph_Me"));
        assertEquals(DeviceType.UNKNOWN, DeviceName.getDeviceType(null));
        assertEquals("Calbera_Ph_Po", DeviceName.getDeviceName(DeviceType.PH_PUMP));
        assertNull(DeviceName.getDeviceName(DeviceType.UNKNOWN));

        DevicesManagerService devices = app().devicesService();
        assertTrue(devices.deviceHasPinCode(DeviceType.ELECTROLYZER));
        assertFalse(devices.deviceHasPinCode(DeviceType.PH_PUMP));
        assertFalse(devices.deviceHasPinCode(DeviceType.CONNECT));
    }

    @Test
    public void newerFirmwareIsOfferedOnly() {
        signUp(newEmail());
        DevicesManagerService devices = app().devicesService();
        // Card versions go out two decimal digits a part: 1.2.10 is "00010210".
        assertEquals("00010210", CalberaBleService.convertDeviceVersion(0x0001020A));
        // 0x00010100 is 1.1.0; the offer of 1.2.0 comes back in the card format, "00010200".
        assertEquals("00010200", devices.checkForUpdate(DeviceType.ELECTROLYZER, 0x00010100)
                .subscribeOn(Schedulers.io()).blockingGet().version);
        // When the card is already on the offered version the Single fails, and offered() turns
        // that into false.
        assertFalse(offered(devices.checkForUpdate(DeviceType.ELECTROLYZER, 0x00010200)));
        // 0x000A0000 is 10.0.0, so no pH card firmware is offered.
        assertFalse(offered(devices.checkForUpdate(DeviceType.PH_ME, 0x000A0000)));
        // The box's versions are dotted strings, not packed ints.
        assertEquals("1.1.0", devices.checkForUpdate(DeviceType.CONNECT, "1.0.0")
                .subscribeOn(Schedulers.io()).blockingGet().version);
        // 1.10.0 is above 1.1.0 part by part, so nothing is offered.
        assertFalse(offered(devices.checkForUpdate(DeviceType.CONNECT, "1.10.0")));
    }

    /**
     * Runs the check on the IO scheduler and blocks. Any record emitted means an update is
     * offered, and any error means none is.
     */
    private static boolean offered(Single<?> check) {
        return check.subscribeOn(Schedulers.io()).map(record -> true).onErrorReturnItem(false).blockingGet();
    }

    @Test
    public void sensorsAreLinkedIntoTheElectrolyzer() {
        openMainScreen();
        pair("Calbera_Ph_Me");
        pair("Calbera_Sel"); // links the pH card already in the pool
        pair("Calbera_Temp");
        // The card state prints MACs in lowercase, so mac() lowercases the host's value before
        // comparing.
        assertEquals(mac("Calbera_Ph_Me"), electrolyzer().macAddressSensorPh.macAddress.toString());
        assertEquals(mac("Calbera_Temp"), electrolyzer().macAddressSensorTemperature.macAddress.toString());

        ConnectedDevice ph = null;
        // Picks the pH card from the available devices; if more than one matched, the last one
        // would be kept.
        for (ConnectedDevice d : app().devicesService().getAvailableDevices(false).blockingGet()) {
            if (d.getDeviceType() == DeviceType.PH_ME) ph = d;
        }
        AtomicBoolean removed = new AtomicBoolean();
        // removeDevice completes asynchronously, and the flag lets runUntil keep the host looping
        // until it does.
        app().devicesService().removeDevice(ph).subscribeOn(Schedulers.io()).subscribe(() -> removed.set(true));
        assertTrue(host.runUntil(h -> removed.get(), 60000));
        // Once the card is removed, the electrolyzer's pH link reads as the all-zero MAC.
        assertEquals("00:00:00:00:00:00", electrolyzer().macAddressSensorPh.macAddress.toString());
    }

    private String mac(String name) {
        return host.ble().mac(name).toLowerCase();
    }

    /**
     * Blocks on the last state received from the electrolyzer card.
     */
    private static ElectrolyzerCardState electrolyzer() {
        return app().selActionService().getLastCardState().blockingGet();
    }
}
