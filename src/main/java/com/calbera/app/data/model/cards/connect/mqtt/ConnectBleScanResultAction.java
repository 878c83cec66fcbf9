/*
 * Handles the "BLE Scan Result" message. parseFrame decodes the bytes from sliceFrame(0) as UTF-8
 * JSON into ConnectMqttScannedDevices. updateCard then replaces the card state's MQTT BLE device
 * list with the decoded devices.
 */
package com.calbera.app.data.model.cards.connect.mqtt;

import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.actions.ConnectBaseAction;
import com.calbera.app.data.model.cards.connect.attributes.ConnectMqttScannedDevices;

import java.nio.charset.StandardCharsets;

public class ConnectBleScanResultAction extends ConnectBaseAction<ConnectMqttScannedDevices> {

    public static final String key = "BLE Scan Result";

    @Override
    public ConnectMqttScannedDevices parseFrame() {
        byte[] buffer = sliceFrame(0);
        String str = new String(buffer, StandardCharsets.UTF_8);
        return GSON.fromJson(str, ConnectMqttScannedDevices.class);
    }

    @Override
    public void updateCard(ConnectCardState state, ConnectMqttScannedDevices attribute) {
        // Clearing first makes the list hold only the latest scan rather than piling up results
        // from earlier ones.
        state.mqttBleScannedDevices.clear();
        state.mqttBleScannedDevices.addAll(attribute.getDevices());
    }

}
