package com.calbera.app.devices;

import static org.junit.Assert.assertTrue;

import com.calbera.app.AppTestCase;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.PinCodeResult;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;
import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.ui.main.MainActivity;

import org.robolectric.annotation.Config;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.host.BleDevices;

/** App tests with the BLE devices of the host, on a screen tall enough to list them all. */
@Config(qualifiers = "w411dp-h891dp-xhdpi")
abstract class DevicesTestCase extends AppTestCase {

    /** A new user with a pool, on the main screen. */
    protected void openMainScreen() {
        host.ble();
        signUp(newEmail());
        createPool("Garden pool");
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 60000));
    }

    /** Pairs the card advertising this name through the app's services, as the PIN screen does. */
    protected void pair(String name) {
        AtomicReference<Object> result = new AtomicReference<>();
        app().devicesService().connect(DeviceName.getDeviceType(name), new ConnectorDevice(name, host.ble().mac(name), BleDevices.PIN))
                .subscribeOn(Schedulers.io())
                .subscribe(result::set, result::set);
        assertTrue("pairing " + name, host.runUntil(h -> result.get() != null, 60000));
        assertTrue(name + ": " + result.get(), result.get() instanceof PinCodeResult && ((PinCodeResult) result.get()).success);
    }

    /** The pool's devices, as the REST replacement holds them. */
    protected static List<PoolEquipment> equipments() {
        return app().poolService().getActiveEquipments(true).subscribeOn(Schedulers.io()).blockingGet();
    }
}
