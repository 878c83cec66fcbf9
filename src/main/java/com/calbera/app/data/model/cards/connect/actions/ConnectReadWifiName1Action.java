/*
 * Handles the first name part of scanned Wi-Fi devices. parseFrame decodes a notification as UTF-8
 * text. updateCard stores the part after the key as name1 of the Wi-Fi device under that key,
 * creating a TYPE_WIFI entry when none exists, under the Wi-Fi lock. Once the device is complete,
 * equal entries under other keys are removed. getWriteAction yields a cleared one-byte buffer,
 * getReadUUID returns the UUID held in writeUUID, and getIdentifier returns a hash of the notify
 * UUID.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectPartName;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ConnectReadWifiName1Action extends ConnectBaseAction<ConnectPartName> {

    private static final UUID notifyUUID = UUID.fromString("01000000-0000-0300-0180-68690067A6AC");
    private static final UUID writeUUID = UUID.fromString("01000000-0000-0200-0180-68690067A6AC");
    /**
     * Derived from this class's own notify UUID, so it is a different value from the MAC action's
     * identifier as long as the hashes differ.
     */
    public static int READ_NAME1_IDENTIFIER = notifyUUID.hashCode();

    @Override
    public byte[] getWriteAction(ConnectPartName queue) {
        return new CardAction.WriteActionBuilder(1)
                .clear()
                .build();
    }

    @Override
    public ConnectPartName parseFrame() {
        String s = new String(sliceFrame(0), StandardCharsets.UTF_8);
        return new ConnectPartName(s);
    }

    @Override
    public void updateCard(ConnectCardState cardState, ConnectPartName attribute) {
        String key = attribute.getKey();
        // A frame with no key is dropped before the lock is taken.
        if (key == null)
            return;

        synchronized (ConnectCardState.LOCK_WIFI_DEVICE) {
            ConnectScannedDevice d = cardState.scannedWifiDevices.get(key);
            // Unlike the BLE readers, this sets type only when it creates the entry, so an
            // existing entry keeps its type.
            if (d != null) {
                d.name1 = attribute.getValueWithoutKey();
            } else {
                d = new ConnectScannedDevice();
                d.type = ConnectScannedDevice.TYPE_WIFI;
                d.name1 = attribute.getValueWithoutKey();
                cardState.scannedWifiDevices.put(key, d);
            }

            if (d.isComplete())
                cardState.cleanIdenticalWIFIDeviceForName(key, d);
        }
    }

    @Override
    public int getIdentifier() {
        return READ_NAME1_IDENTIFIER;
    }

    @Override
    public UUID getNotifyUUID() {
        return notifyUUID;
    }

    @Override
    public UUID getReadUUID() {
        return writeUUID;
    }
}
