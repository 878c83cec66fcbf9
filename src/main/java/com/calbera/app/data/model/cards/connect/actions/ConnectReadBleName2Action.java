/*
 * Handles the second BLE name part the same way as the first-part reader, but it listens on its
 * own notify characteristic and fills name2. The entry is created on demand and set to TYPE_BLE.
 * Duplicates under other keys are pruned once the device is complete.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectPartName;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ConnectReadBleName2Action extends ConnectBaseAction<ConnectPartName> {

    private static final UUID notifyUUID = UUID.fromString("06000000-0000-0300-0180-68690067A6AC");

    @Override
    public ConnectPartName parseFrame() {
        String s = new String(sliceFrame(0), StandardCharsets.UTF_8);
        return new ConnectPartName(s);
    }

    @Override
    public void updateCard(ConnectCardState cardState, ConnectPartName attribute) {
        String key = attribute.getKey();
        // A frame with no key is ignored, so no keyless entry reaches the map.
        if (key == null)
            return;

        // Shares LOCK_BLE_DEVICE with the other BLE readers, so parts that arrive concurrently for
        // one key merge into a single entry.
        synchronized (ConnectCardState.LOCK_BLE_DEVICE) {
            ConnectScannedDevice d = cardState.scannedBleDevices.get(key);
            if (d == null) {
                d = new ConnectScannedDevice();
                cardState.scannedBleDevices.put(key, d);
            }
            d.type = ConnectScannedDevice.TYPE_BLE;
            d.name2 = attribute.getValueWithoutKey();
            if (d.isComplete())
                cardState.cleanIdenticalBLEDeviceForName(key, d);
        }
    }

    @Override
    public UUID getNotifyUUID() {
        return notifyUUID;
    }

}
