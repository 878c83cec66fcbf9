/*
 * Holds the latest values read from a Connect card: version, MAC, server status, and maps of
 * scanned BLE and Wi-Fi devices keyed by ids taken from each frame. The action classes fill it
 * from their updateCard methods. They hold LOCK_BLE_DEVICE or LOCK_WIFI_DEVICE while they look up,
 * create and prune device entries. This lets name parts and signal values that arrive in separate
 * notifications merge into one entry per key. clear resets all of it.
 */
package com.calbera.app.data.model.cards.connect;

import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectMac;
import com.calbera.app.data.model.cards.connect.attributes.ConnectMqttScannedDevices;
import com.calbera.app.data.model.cards.connect.attributes.ConnectServerStatus;
import com.calbera.app.data.model.cards.connect.attributes.ConnectVersion;
import com.calbera.app.data.model.cards.connect.model.ConnectScannedDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectCardState extends CardState {

    public ConnectVersion version = new ConnectVersion();

    /**
     * Static, so these two locks are shared by every ConnectCardState instance. The read actions
     * synchronize on them around each get-or-create-then-prune sequence, which the concurrent map
     * alone does not make atomic.
     */
    public static final Object LOCK_WIFI_DEVICE = new Object();
    public static final Object LOCK_BLE_DEVICE = new Object();

    public ConnectMac connectMac = new ConnectMac(null);

    public ConnectServerStatus serverStatus = new ConnectServerStatus();

    /**
     * Keys come from the frames: the name actions use the text key, and the RSSI actions pad
     * one-character ids with a leading zero.
     */
    public final ConcurrentHashMap<String, ConnectScannedDevice> scannedBleDevices = new ConcurrentHashMap<>();

    public ConnectScannedDevice lastScannedBleDevice = null;
    public final List<ConnectMqttScannedDevices.MqttScannedDevice> mqttBleScannedDevices = new ArrayList<>();

    public final ConcurrentHashMap<String, ConnectScannedDevice> scannedWifiDevices = new ConcurrentHashMap<>();

    @Override
    public String toString() {
        return "\n" + version.toString() + "\n" +
                scannedBleDevices.toString() + "\n" +
                connectMac.toString() + "\n" +
                scannedWifiDevices.toString() + "\n" +
                serverStatus.toString() + "\n";
    }

    @Override
    public void clear() {
        // Swaps in new attribute objects rather than resetting their fields, so references a
        // caller took earlier keep the old values.
        version = new ConnectVersion();
        connectMac = new ConnectMac(null);
        serverStatus = new ConnectServerStatus();

        scannedBleDevices.clear();
        lastScannedBleDevice = null;
        mqttBleScannedDevices.clear();
        scannedWifiDevices.clear();
    }

    /**
     * Removes every other key whose device equals the given one, so a completed device stays
     * listed under the given key only. Removing while iterating does not throw because
     * ConcurrentHashMap iterators are weakly consistent. Which entries count as identical depends
     * on ConnectScannedDevice.equals.
     */
    public void cleanIdenticalBLEDeviceForName(String name, ConnectScannedDevice device) {
        for (Map.Entry<String, ConnectScannedDevice> d : scannedBleDevices.entrySet()) {
            if (!d.getKey().equals(name) && d.getValue().equals(device)) {
                scannedBleDevices.remove(d.getKey());
            }
        }
    }

    /**
     * Same pruning for the Wi-Fi map, called by the Wi-Fi actions while they hold
     * LOCK_WIFI_DEVICE.
     */
    public void cleanIdenticalWIFIDeviceForName(String name, ConnectScannedDevice device) {
        for (Map.Entry<String, ConnectScannedDevice> d : scannedWifiDevices.entrySet()) {
            if (!d.getKey().equals(name) && d.getValue().equals(device)) {
                scannedWifiDevices.remove(d.getKey());
            }
        }
    }

}
