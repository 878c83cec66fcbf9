/*
 * Lists the connection states sent on the MQTT status buses.
 */
package com.calbera.app.data.dao.mqtt.api;

public enum MqttConnectionStatus {
    CONNECTING,
    CONNECTED,
    CONNECTION_LOST,
    DISCONNECTED
}
