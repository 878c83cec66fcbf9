/*
 * Drives the accessories screen with the electrolyzer card paired: an electrode is attached by
 * scanning a QR code, then replaced by typing a serial into the editable title. After each save
 * the test reads the pool service, and in the end the card state, to check what was stored.
 * electrode() is the link between each screen step and the stored record.
 */
package com.calbera.app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbera.app.data.model.calbera.PoolAccessory;
import com.calbera.app.ui.profile.ProfileActivity;
import com.calbera.app.ui.profile.accessories.DeviceAccessoriesActivity;
import com.calbera.app.ui.scanner.QRScannerActivity;

import org.junit.Test;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AccessoriesTest extends DevicesTestCase {

    /**
     * Reads the pool's accessories for the paired card, sending its MAC without colons; gives null
     * when the list is empty, else the first serial.
     */
    private String electrode() {
        int pool = app().poolService().getActivePool(false).blockingGet().id;
        List<PoolAccessory> accessories = app().poolService()
                .getEquipmentAccessories(pool, host.ble().mac("Calbera_Sel").replace(":", ""))
                .subscribeOn(Schedulers.io()).blockingGet();
        return accessories.isEmpty() ? null : accessories.get(0).serialNumber;
    }

    @Test
    public void attachesElectrodeByQrCodeThenReplacesItByTypedSerial() {
        openMainScreen();
        pair("Calbera_Sel");
        host.click("profileButton");
        assertTrue(host.screen(), host.waitFor(ProfileActivity.class, 10000));
        host.click("myEquipmentsButton");
        host.click("manageAccessories");
        assertTrue(host.screen(), host.waitFor(DeviceAccessoriesActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("Electrolyzer electrode", 45000));

        host.click("Electrolyzer electrode");
        assertTrue(host.screen(), host.waitFor(QRScannerActivity.class, 10000));
        host.scanQrCode("f2300004");
        assertTrue(host.screen(), host.waitForText("Sensor saved", 60000));
        // The code is scanned in lowercase, but the stored serial is expected in uppercase.
        assertEquals("F2300004", electrode());
        host.click("OK");

        // Typing over the title and pressing its IME action saves a new serial; it then has to be
        // the one read at index 0.
        host.type("titleIconEditable", "A1000004");
        host.pressAction("titleIconEditable");
        assertTrue(host.screen(), host.waitForText("Sensor saved", 60000));
        assertEquals("A1000004", electrode());
        // The card holds the electrode it was told of (in hexadecimal digits).
        assertEquals("A1000004", app().selActionService().getLastCardState().blockingGet().electrode.serialNbElectrode.toUpperCase());
    }
}
