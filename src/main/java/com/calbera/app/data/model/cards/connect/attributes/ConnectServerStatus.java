/*
 * Holds one Status for each of five subsystems of the card's server: BLE peripheral, BLE central,
 * Wi-Fi, MQTT and PIN. Each Status constant pairs a byte index, which picks the subsystem, with a
 * value inside that byte. forValue maps such a pair back to a constant, so one decoded status byte
 * resolves within its own group.
 */
package com.calbera.app.data.model.cards.connect.attributes;

import com.calbera.app.R;

import java.util.List;

public class ConnectServerStatus extends ConnectCardAttribute {

    /**
     * Each field is meant to hold a constant from the group whose byteIndex matches that
     * subsystem. Fields left unset by the no-argument constructor stay null.
     */
    public Status blePeriphericalStatus;
    public Status bleCentralStatus;
    public Status wifiStatus;
    public Status mqttStatus;
    public Status pinStatus;

    public ConnectServerStatus(Status blePeriphericalStatus, Status bleCentralStatus, Status wifiStatus, Status mqttStatus, Status pinStatus) {
        this.blePeriphericalStatus = blePeriphericalStatus;
        this.bleCentralStatus = bleCentralStatus;
        this.wifiStatus = wifiStatus;
        this.mqttStatus = mqttStatus;
        this.pinStatus = pinStatus;
    }

    public ConnectServerStatus() {
    }

    @Override
    public String toString() {
        return "\nblePeriphericalStatus = " + blePeriphericalStatus +
                "\nbleCentralStatus = " + bleCentralStatus +
                "\nwifiStatus = " + wifiStatus +
                "\nmqttStatus = " + mqttStatus +
                "\npinStatus = " + pinStatus + "\n";
    }

    /**
     * The constants fall into five groups by byteIndex, 0 to 4, and each value is unique within
     * its group. nameRes is the string resource used to show the status.
     */
    public enum Status {
        /**
         * Index -1 matches no status byte. This constant shares its string resource with
         * BLE_CONNECTED.
         */
        UNKNOWN(-1, 0, R.string.connect_server_status_ble_connected),
        BLE_CONNECTED(0, 3, R.string.connect_server_status_ble_connected),
        BLE_INITIALIZED(0, 2, R.string.connect_server_status_ble_initialized),
        BLE_READY(0, 1, R.string.connect_server_status_ble_ready),
        BLE_NOT_STARTED(0, 0, R.string.connect_server_status_ble_not_started),

        /**
         * Group 1 covers the BLE central role, with values 0 to 5.
         */
        BLE_CLIENT_ALL_OK(1, 5, R.string.connect_server_status_ble_client_configured),
        BLE_CLIENT_CONNECTED(1, 4, R.string.connect_server_status_ble_client_connected),
        BLE_CLIENT_SCANNING(1, 3, R.string.connect_server_status_ble_client_scanning),
        BLE_CLIENT_READY(1, 2, R.string.connect_server_status_ble_client_ready),
        BLE_CLIENT_INITIALIZED(1, 1, R.string.connect_server_status_ble_client_initialized),
        BLE_CLIENT_NOT_STARTED(1, 0, R.string.connect_server_status_ble_client_not_started),

        /**
         * Group 2 covers Wi-Fi, with values 0 to 4.
         */
        WIFI_CONNECTED(2, 4, R.string.connect_server_status_wifi_connected),
        WIFI_SCANNING(2, 3, R.string.connect_server_status_wifi_scanning),
        WIFI_CONNECTING(2, 2, R.string.connect_server_status_wifi_connecting),
        WIFI_INITIALIZED(2, 1, R.string.connect_server_status_wifi_initialized),
        WIFI_NOT_STARTED(2, 0, R.string.connect_server_status_wifi_not_started),

        /**
         * Group 3 covers MQTT. Here the highest value, 4, is the error state, not the best state.
         */
        MQTT_ERROR(3, 4, R.string.connect_server_status_mqtt_error),
        MQTT_COMMUNICATING(3, 3, R.string.connect_server_status_mqtt_communicating),
        MQTT_CONNECTED(3, 2, R.string.connect_server_status_mqtt_connected),
        MQTT_CONNECTING(3, 1, R.string.connect_server_status_mqtt_connecting),
        MQTT_NOT_STARTED(3, 0, R.string.connect_server_status_mqtt_not_started),

        /**
         * Group 4 covers the PIN state, with values 0 to 4.
         */
        PIN_OK(4, 4, R.string.connect_server_status_pin_ok),
        PIN_RESET_NEEDED(4, 3, R.string.connect_server_status_pin_reset_needed),
        PIN_SETUP_RESET_NEEDED(4, 2, R.string.connect_server_status_pin_setup_reset_needed),
        PIN_SETUP_RESET_BLE_NEEDED(4, 1, R.string.connect_server_status_pin_setup_reset_ble_needed),
        PIN_NA(4, 0, R.string.connect_server_status_pin_na);

        public final int byteIndex;
        public final int value;
        public final int nameRes;

        Status(final int byteIndex, final int value, final int nameRes) {
            this.byteIndex = byteIndex;
            this.value = value;
            this.nameRes = nameRes;
        }

        /**
         * Scans the constants in declaration order and returns the first one whose index and value
         * both match. For example, forValue(2, 3) returns WIFI_SCANNING. forValue(3, 5) or
         * forValue(7, 0) finds no match and returns UNKNOWN, never null.
         */
        public static Status forValue(int byteIndex, int value) {
            for (Status status : Status.values()) {
                if (status.byteIndex == byteIndex) {
                    if (value == status.value) {
                        return status;
                    }
                }
            }
            return UNKNOWN;
        }

        /**
         * Compares by identity, which is exact for enum constants. Null entries in the list are
         * skipped without error, but a null list throws.
         */
        public static boolean contains(List<Status> array, Status needed) {
            for (Status status : array) {
                if (status == needed) {
                    return true;
                }
            }
            return false;
        }

    }
}
