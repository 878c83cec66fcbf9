/*
 * Handles the second name part of scanned Wi-Fi devices. It mirrors the first-part reader but uses
 * its own notify and read characteristics and fills name2. A missing entry is created as TYPE_WIFI
 * under LOCK_WIFI_DEVICE. Equal entries under other keys are pruned once the device is complete.
 * getWriteAction returns a cleared one-byte buffer, and getReadUUID returns the UUID held in
 * writeUUID.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectPartName;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ConnectReadWifiName2Action extends ConnectBaseAction<ConnectPartName> {

    private static final UUID notifyUUID = UUID.fromString("02000000-0000-0300-0180-68690067A6AC");
    private static final UUID writeUUID = UUID.fromString("02000000-0000-0200-0180-68690067A6AC");
    /**
     * The hash of this class's notify UUID, returned by getIdentifier.
     */
    public static int READ_NAME2_IDENTIFIER = notifyUUID.hashCode();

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
        // Keyless frames are ignored and leave the Wi-Fi map unchanged.
        if (key == null)
            return;

        synchronized (ConnectCardState.LOCK_WIFI_DEVICE) {
            ConnectScannedDevice d = cardState.scannedWifiDevices.get(key);
            // An existing entry gets only name2 and keeps its type; only new entries are marked
            // TYPE_WIFI.
            if (d != null) {
                d.name2 = attribute.getValueWithoutKey();
            } else {
                d = new ConnectScannedDevice();
                d.type = ConnectScannedDevice.TYPE_WIFI;
                d.name2 = attribute.getValueWithoutKey();
                cardState.scannedWifiDevices.put(key, d);
            }

            if (d.isComplete())
                cardState.cleanIdenticalWIFIDeviceForName(key, d);
        }
    }

    @Override
    public int getIdentifier() {
        return READ_NAME2_IDENTIFIER;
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
