/*
 * Acknowledgement message carrying a key and a status.
 */
package com.calbera.app.data.model.mqtt;

public class MqttAck {

    public static final String NAME = "ack";
    public MqttAckStatus ack;
    public String key;

    /**
     * Returns false when ack is null, RECEIVED or EXECUTED.
     */
    public boolean failed() {
        return ack == MqttAckStatus.FAILED;
    }

    @Override
    public String toString() {
        return "{key : " + key + ", ack: " + (ack == null ? null : ack.name()) + "}";
    }
}
