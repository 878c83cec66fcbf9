/*
 * Handles the Wi-Fi authentication type on the card. It encodes a type byte for writing and
 * decodes a two-byte frame into a key and a type. It then stores the decoded type on the card's
 * shared map of scanned Wi-Fi devices, keyed by a two-character key string.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectWifiAuthType;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import java.util.UUID;

public class ConnectWriteAuthTypeAction extends ConnectBaseAction<ConnectWifiAuthType> {
    /**
     * Fixed UUIDs returned by getWriteUUID and getNotifyUUID below.
     */
    private static final UUID writeUUID = UUID.fromString("03000000-0000-0200-0180-68690067A6AC");
    private static final UUID notifyUUID = UUID.fromString("04000000-0000-0300-0180-68690067A6AC");


    @Override
    public byte[] getWriteAction(ConnectWifiAuthType attribute) {
        // Only the type is written; the attribute's key is not part of the payload.
        return new CardAction.WriteActionBuilder(1)
                .clear()
                .add(attribute.type, 1).build();
    }

    @Override
    public ConnectWifiAuthType parseFrame() {
        // Byte 0 is the device key and byte 1 the auth type, so the slice must hold at least two
        // bytes. Each byte is sign-extended into an int, so 0xFF reads as -1.
        byte[] value = sliceFrame(0);
        int key = value[0];
        int type = value[1];
        return new ConnectWifiAuthType(key, type);
    }

    @Override
    public void updateCard(ConnectCardState card, ConnectWifiAuthType attributeValue) {
        // Pads a one-character key so it matches the map's two-character keys: key 5 becomes "05",
        // key 12 stays "12", and -1 stays "-1".
        String key = String.valueOf(attributeValue.key);
        if (key.length() == 1) {
            key = "0" + key;
        }
        // The lookup, the insert and the completeness check all run under one shared lock, so
        // other code locking it cannot interleave.
        synchronized (ConnectCardState.LOCK_WIFI_DEVICE) {
            ConnectScannedDevice wifiDevice = card.scannedWifiDevices.get(key);
            if (wifiDevice != null) {
                wifiDevice.subtype = attributeValue.type;
            } else {
                wifiDevice = new ConnectScannedDevice();
                wifiDevice.type = ConnectScannedDevice.TYPE_WIFI;
                wifiDevice.subtype = attributeValue.type;
                card.scannedWifiDevices.put(key, wifiDevice);
            }
            // Only an entry that reports itself complete is passed, with its key, to the card's
            // clean-up call.
            if (wifiDevice.isComplete()) {
                card.cleanIdenticalWIFIDeviceForName(key, wifiDevice);
            }
        }
    }

    @Override
    public UUID getNotifyUUID() {
        return notifyUUID;
    }

    @Override
    public UUID getWriteUUID() {
        return writeUUID;
    }
}
