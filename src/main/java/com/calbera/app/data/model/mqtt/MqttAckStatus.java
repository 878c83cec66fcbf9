/*
 * Acknowledgement states, read by Gson from the lowercase strings given in SerializedName.
 */
package com.calbera.app.data.model.mqtt;

import com.google.gson.annotations.SerializedName;

public enum MqttAckStatus {

    @SerializedName("executed")
    EXECUTED,
    @SerializedName("failed")
    FAILED,
    @SerializedName("received")
    RECEIVED
}
