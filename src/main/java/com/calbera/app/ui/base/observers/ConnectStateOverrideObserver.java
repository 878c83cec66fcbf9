/*
 * Adds to the connect-state marker a callback that hands MQTT acks to the implementing activity.
 */
package com.calbera.app.ui.base.observers;

import com.calbera.app.data.model.mqtt.MqttAck;

public interface ConnectStateOverrideObserver extends ConnectStateObserver {

    void onAckReceived(MqttAck ack);
}
