/*
 * Status message with a type string, a MAC, a key, and firmware and hardware versions under fw_ver
 * and hw_ver. getStatusType maps the raw string to a StatusType, and isError reads that constant's
 * flag.
 */
package com.calbera.app.data.model.mqtt;

import com.google.gson.annotations.SerializedName;

public class MqttStatus {

    public static final String NAME = "status";

    public String type;
    public String mac;
    public String key;
    @SerializedName("fw_ver")
    public String firmwareVersion;
    @SerializedName("hw_ver")
    public String hardwareVersion;

    public MqttStatus() {}

    /**
     * Stores only the wire string of the given type; every other field stays null.
     */
    public MqttStatus(StatusType type) {
        this.type = type.type;
    }

    public StatusType getStatusType() {
        return StatusType.fromValue(type);
    }

    /**
     * Null or unknown type strings map to UNKNOWN, so they never count as errors.
     */
    public boolean isError() {
        return getStatusType().isError;
    }

    public enum StatusType {
        /**
         * UNKNOWN's wire string is empty, so an empty type resolves to UNKNOWN both by match and
         * by fallback.
         */
        UNKNOWN(""),
        CONNECTED("connected"),
        SENSOR_CONNECTED("sensor_connected"),
        /**
         * SENSOR_DISCONNECTED is sent as disconnect, not as sensor_disconnected.
         */
        SENSOR_DISCONNECTED("disconnect"),
        SENSOR_ALREADY_CONNECTED("already_connected"),
        ERROR_SENSOR_NOT_CONNECTED("error_sensor_not_connected", true),
        ERROR_BAD_TARGET("error_bad_target", true);

        public final String type;
        public final boolean isError;

        /**
         * Only the two ERROR_ constants use the second constructor with true; all the others are
         * non-errors.
         */
        StatusType(String type) {
            this.type = type;
            this.isError = false;
        }

        StatusType(String type, boolean isError) {
            this.type = type;
            this.isError = isError;
        }

        /**
         * Case-sensitive, and equals is called on the constant's string, so a null value matches
         * nothing and gives UNKNOWN.
         */
        public static StatusType fromValue(String value) {
            for (StatusType command : StatusType.values()) {
                if (command.type.equals(value)) {
                    return command;
                }
            }
            return StatusType.UNKNOWN;
        }
    }
}
