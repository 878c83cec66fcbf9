/*
 * Turns a BLE signal notification into a key byte and a decibel byte, then smooths the value into
 * the matching scanned BLE device. The entry is created if needed, and other keys holding an equal
 * device are pruned once it is complete. All map work runs under the BLE lock.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectReadRSSI;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import java.util.UUID;

public class ConnectReadBleRSSIAction extends ConnectBaseAction<ConnectReadRSSI> {

    private final static UUID notifyUUID = UUID.fromString("07000000-0000-0300-0180-68690067A6AC");

    private final static int SMOOTH_VALUES_MULTIPLIER = 5;

    @Override
    public ConnectReadRSSI parseFrame() {
        byte[] v = sliceFrame(0);
        // Byte 0 is the device key and byte 1 the signal. A slice shorter than two bytes throws
        // ArrayIndexOutOfBoundsException.
        return new ConnectReadRSSI(v[0], v[1]);
    }

    @Override
    public void updateCard(ConnectCardState cardState, ConnectReadRSSI attribute) {
        String key = String.valueOf(attribute.key);
        // Pads one-character keys, so key 7 becomes "07".
        if (key.length() == 1) {
            key = "0" + key;
        }

        synchronized (ConnectCardState.LOCK_BLE_DEVICE) {
            ConnectScannedDevice d = cardState.scannedBleDevices.get(key);
            if (d == null) {
                d = new ConnectScannedDevice();
                cardState.scannedBleDevices.put(key, d);
            }
            d.type = ConnectScannedDevice.TYPE_BLE;
            // Passes the entry before this update, so a new entry with db still DB_NOT_SET takes
            // the raw reading.
            d.db = getDecibels(attribute.db, d);


            if (d.isComplete())
                cardState.cleanIdenticalBLEDeviceForName(key, d);
        }

    }

    @Override
    public UUID getNotifyUUID() {
        return notifyUUID;
    }

    // Weighted average that favours the previously stored value to smooth the readings
    private int getDecibels(int attrDb, ConnectScannedDevice d) {
        if(d.db != ConnectScannedDevice.DB_NOT_SET) {
            // The stored value has weight 5 and the new reading weight 1. For example, stored -60
            // and new -72 give (-72 + -300) / 6 = -62, and the integer division truncates toward
            // zero.
            return ((attrDb + (d.db * SMOOTH_VALUES_MULTIPLIER)) / (SMOOTH_VALUES_MULTIPLIER + 1));
        }
        return attrDb;
    }
}
