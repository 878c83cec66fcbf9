/*
 * Lists the supported device kinds, each with an int code, a display-name string resource and an
 * analytics key. forValue turns a stored code back into a constant. The helpers test whether a
 * type is in a given set and whether types are PH_ME or PH_ON.
 */
package com.calbera.app.data.model.calbera;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;

import java.util.Arrays;

public enum DeviceType {

    /**
     * ConnectedDevice stores these int codes. Changing a code makes existing stored ints map to a
     * different constant or to UNKNOWN.
     */
    UNKNOWN         (0, R.string.device_type_unknown, "unknown"),
    ELECTROLYZER    (1, R.string.device_type_electrolyzer, "electrolyzer"),
    PH_ME           (2, R.string.device_type_ph, "pHMe"),
    PH_PUMP         (3, R.string.device_type_ph_pompe, "pHPump"),
    PH_ON           (4, R.string.device_type_ph_on, "pHOn"),
    REDOX           (5, R.string.device_type_redox, "redox"),
    TRIO            (6, R.string.device_type_trio, "trio"),
    TEMPERATURE     (7, R.string.device_type_temperature, "temperature"),
    CONNECT         (8, R.string.device_type_connect, "connect");

    public static final String DEMO_NAME = "DEMO";

    public final int value;
    public final int nameRes;
    public final String analyticsKey;

    DeviceType(int type, int nameRes, String analyticsKey) {
        this.value = type;
        this.nameRes = nameRes;
        this.analyticsKey = analyticsKey;
    }

    /**
     * Returns false when no arguments are given, and true when this constant is any of those
     * passed.
     */
    public boolean isOneOf(DeviceType... types) {
        for (DeviceType type : types) {
            if (this == type) {
               return true;
            }
        }
        return false;
    }

    /**
     * An unmatched code falls back to UNKNOWN rather than returning null or throwing.
     */
    public static DeviceType forValue(int type) {
        for (DeviceType deviceType : DeviceType.values()) {
            if (type == deviceType.value) {
                return deviceType;
            }
        }
        return DeviceType.UNKNOWN;
    }

    /**
     * PH_PUMP does not count: (PH_ME, PH_ON) is true, while (PH_ME, PH_PUMP) is false.
     */
    public static boolean bothArePh(DeviceType type1, DeviceType type2) {
        return (type1 == PH_ON || type1 == PH_ME) && (type2 == PH_ME || type2 == PH_ON);
    }

    /**
     * True when ListUtils.getOne finds an argument equal to PH_ON or PH_ME.
     */
    public static boolean isAPh(DeviceType... type) {
        return ListUtils.getOne(Arrays.asList(type), t -> t == PH_ON || t == PH_ME) != null;
    }
}
