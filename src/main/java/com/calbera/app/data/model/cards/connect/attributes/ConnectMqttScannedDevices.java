/*
 * Holds a BLE scan result parsed by Gson from the JSON object named "Scan Ble Result". It exposes
 * the devices as a list.
 */
package com.calbera.app.data.model.cards.connect.attributes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConnectMqttScannedDevices extends ConnectCardAttribute {

    /**
     * Gson fills this map from that JSON object. The map keys are not used by getDevices.
     */
    @SerializedName("Scan Ble Result")
    public Map<String, MqttScannedDevice> devices;

    public List<MqttScannedDevice> getDevices() {
        // Returns a new list on every call, so changing it leaves the map untouched. A missing map
        // gives an empty list, never null.
        if (devices == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(devices.values());
        }
    }

    public static class MqttScannedDevice {
        public final String name;
        public final String mac;

        public MqttScannedDevice(String name, String mac) {
            this.name = name;
            this.mac = mac;
        }

        @Override
        public String toString() {
            return "Device => " + name + " : " + mac + "mac";
        }
    }
}
