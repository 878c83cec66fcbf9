/*
 * Describes one device attached to a pool. Its type and installation date are kept as strings and
 * converted on request: the type through DeviceName, and the date through Joda's DateTime.parse.
 */
package com.calbera.app.data.model.calbera.pools;

import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.DeviceType;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class PoolEquipment {
    public String name;
    public String type;
    public String mac;
    public String pin;
    public String installationDate;

    public PoolEquipment() {}

    public PoolEquipment(DeviceType type, String mac, String pin) {
        this.mac = mac;
        this.pin = pin;
        // The type is stored in DeviceName's string form; getDeviceType converts it back.
        this.type = DeviceName.getDeviceName(type);
    }

    public DeviceType getDeviceType() {
        return DeviceName.getDeviceType(type);
    }

    public DateTime getInstallationDate() {
        if (installationDate == null) {
            return null;
        }

        // DateTime.parse expects an ISO date-time string and throws IllegalArgumentException for
        // one it cannot parse.
        return DateTime.parse(installationDate);
    }

    @Override
    public String toString() {
        return "name = " + name +
                "\ntype = " + type +
                "\nmac = " + mac +
                "\npin = " + "xxxx" +
                "\ninstallationDate = " + installationDate +
                "\n";
    }
}
