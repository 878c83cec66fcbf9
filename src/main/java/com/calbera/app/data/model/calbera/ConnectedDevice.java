/*
 * Identifies one paired device by type and address, with its display name and pairing code. It can
 * be built from raw values, from a ConnectorDevice or from a PoolEquipment. The type is stored as
 * its int value and turned back into a DeviceType on demand. equals and hashCode rest only on type
 * and address.
 */
package com.calbera.app.data.model.calbera;

import com.calbera.app.data.model.connector.ConnectorDevice;
import com.calbera.app.data.model.measure.Mac;
import com.calbera.app.data.model.calbera.pools.PoolEquipment;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class ConnectedDevice implements Comparable<ConnectedDevice> {

    /**
     * Holds the int DeviceType.value; an int with no matching constant reads back as UNKNOWN.
     */
    public final int type;
    public final String address;
    public final String name;
    public final String code;
    /**
     * transient keeps this out of Gson and Java serialisation, so every instance starts as false,
     * including deserialised ones.
     */
    public transient boolean isOnline = false;

    public ConnectedDevice(DeviceType type, String address, String name, String code) {
        this.type = type.value;
        this.address = address;
        this.name = name;
        this.code = code;
    }

    public ConnectedDevice(DeviceType type, ConnectorDevice device) {
        this(type, device.address, device.name, device.code);
    }

    public ConnectedDevice(PoolEquipment poolEquipment) {
        // The pool equipment MAC passes through Mac.getSeparatedMac before it is stored as the
        // address.
        this(poolEquipment.getDeviceType(), Mac.getSeparatedMac(poolEquipment.mac), poolEquipment.name, poolEquipment.pin);
    }

    public DeviceType getDeviceType() {
        return DeviceType.forValue(type);
    }

    /**
     * A null address returns null without being passed to Mac.
     */
    public String getRawMacAddress() {
        if (address == null) return null;
        return Mac.getRawMacAddress(address);
    }

    @Override
    public String toString() {
        return "type = " + type + "\n" +
                "address = " + address + "\n" +
                "name = " + name + "\n";
    }

    /**
     * Name, code and isOnline are ignored. Two devices are equal when their addresses match and
     * their types match after mapping through forValue.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof ConnectedDevice
                && ((ConnectedDevice) object).getDeviceType() == this.getDeviceType()
                && Objects.equals(((ConnectedDevice) object).address, this.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getDeviceType(), address);
    }

    /**
     * Orders by type value only, so two devices of the same type compare as 0 even when their
     * addresses differ.
     */
    @Override
    public int compareTo(ConnectedDevice device) {
        return Integer.compare(type, device.type);
    }
}
