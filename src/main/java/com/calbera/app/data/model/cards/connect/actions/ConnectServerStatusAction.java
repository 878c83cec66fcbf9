/*
 * Decodes a status notification, one byte for each of five statuses, into a ConnectServerStatus.
 * It then copies the five fields into the card's existing serverStatus object. Notify and read use
 * the same characteristic UUID.
 */
package com.calbera.app.data.model.cards.connect.actions;

import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;

import java.util.UUID;

public class ConnectServerStatusAction extends ConnectBaseAction<ConnectServerStatus> {

    private static final UUID notifyUUID = UUID.fromString("05000000-0000-0400-0180-68690067A6AC");
    private static final UUID readUUID = UUID.fromString("05000000-0000-0400-0180-68690067A6AC");

    @Override
    public ConnectServerStatus parseFrame() {
        // Each byte at index 0 to 4 is read as an int and passed to Status.forValue together with
        // that index. The constructor's argument order must match this byte order.
        return new ConnectServerStatus(
                ConnectServerStatus.Status.forValue(0, getIntValue(sliceFrame(0, 1))),
                ConnectServerStatus.Status.forValue(1, getIntValue(sliceFrame(1, 1))),
                ConnectServerStatus.Status.forValue(2, getIntValue(sliceFrame(2, 1))),
                ConnectServerStatus.Status.forValue(3, getIntValue(sliceFrame(3, 1))),
                ConnectServerStatus.Status.forValue(4, getIntValue(sliceFrame(4, 1))));
    }

    @Override
    public void updateCard(ConnectCardState cardState, ConnectServerStatus attribute) {
        // Copies the fields into the existing object rather than replacing it, so anyone holding
        // cardState.serverStatus sees the update; only clear swaps in a new object.
        cardState.serverStatus.blePeriphericalStatus = attribute.blePeriphericalStatus;
        cardState.serverStatus.bleCentralStatus = attribute.bleCentralStatus;
        cardState.serverStatus.wifiStatus = attribute.wifiStatus;
        cardState.serverStatus.mqttStatus = attribute.mqttStatus;
        cardState.serverStatus.pinStatus = attribute.pinStatus;
    }

    @Override
    public UUID getNotifyUUID() {
        return notifyUUID;
    }

    @Override
    public UUID getReadUUID() {
        return readUUID;
    }
}
