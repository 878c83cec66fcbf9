package com.calbera.app;

import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.model.calbera.pools.Pool;

import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.function.UnaryOperator;

/** Devices of a pool, attached through the app's services as after their setup (pin 1234, new MACs). */
public final class PoolEquipments {

    private PoolEquipments() {
    }

    /** Makes the pool the active one and attaches a device of each name ("Calbera_Connect", "Calbera_Sel"...). */
    public static void attach(Pool pool, String... deviceNames) {
        attach(pool, name -> UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase().replaceAll("(..)(?!$)", "$1:"),
                deviceNames);
    }

    /** The same, each device under the MAC that macOf gives its name. */
    public static void attach(Pool pool, UnaryOperator<String> macOf, String... deviceNames) {
        AppTestCase.app().poolService().setActivePool(pool.id).subscribeOn(Schedulers.io()).blockingGet();
        for (String name : deviceNames) {
            AppTestCase.app().poolService().attachPoolEquipment(pool.id, new AttachPoolEquipment(macOf.apply(name), "1234", name))
                    .subscribeOn(Schedulers.io()).blockingGet();
        }
    }

    /** A stand-in card's serial number as the app shows it (hex): the low bytes of its MAC. */
    public static String serialOf(String mac) {
        return Long.toHexString(Long.parseLong(mac.replace(":", "").substring(4), 16) & 0x7FFFFFFFL);
    }
}
