/*
 * Turns a Wi-Fi signal notification into a key byte and a decibel byte. The value is stored as
 * received, without the smoothing the BLE reader applies, in the matching scanned Wi-Fi device. A
 * missing entry is created, and duplicates are pruned once the device is complete.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectReadRSSI;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import java.util.UUID;

public class ConnectReadWifiRSSIAction extends ConnectBaseAction<ConnectReadRSSI> {

    private final static UUID notifyUUID = UUID.fromString("03000000-0000-0300-0180-68690067A6AC");

    @Override
    public ConnectReadRSSI parseFrame() {
        byte[] v = sliceFrame(0);
        // Byte 0 is the key and byte 1 the signal, the same layout the BLE signal reader uses.
        return new ConnectReadRSSI(v[0], v[1]);
    }

    @Override
    public void updateCard(ConnectCardState cardState, ConnectReadRSSI attribute) {
        String key = String.valueOf(attribute.key);
        // Pads one-character keys, so 3 becomes "03", matching the BLE reader's padding.
        if (key.length() == 1) {
            key = "0" + key;
        }

        synchronized (ConnectCardState.LOCK_WIFI_DEVICE) {
                ConnectScannedDevice d = cardState.scannedWifiDevices.get(key);
                // Overwrites db with each reading; an existing entry keeps its type.
                if (d != null) {
                    d.db = attribute.db;
                } else {
                    d = new ConnectScannedDevice();
                    d.type = ConnectScannedDevice.TYPE_WIFI;
                    d.db = attribute.db;
                    cardState.scannedWifiDevices.put(key, d);
                }

                if (d.isComplete())
                    cardState.cleanIdenticalWIFIDeviceForName(key, d);
        }
    }

    @Override
    public UUID getNotifyUUID() {
        return notifyUUID;
    }

}
