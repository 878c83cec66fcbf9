/*
 * Maps advertised device names to DeviceType and back, using a table of fixed names that share the
 * Calbera_ prefix. A name lookup accepts any string that contains a table key, so suffixes are
 * tolerated.
 */
package com.calbera.app.data.model.calbera;

import java.util.HashMap;
import java.util.Map;

public class DeviceName {

    public static final String BASE_DEVICE_NAME = "Calbera_";
    public static final String ELECTROLYZER     = BASE_DEVICE_NAME + "Sel";
    public static final String PH_ME            = BASE_DEVICE_NAME + "Ph_Me";
    public static final String PH_PO            = BASE_DEVICE_NAME + "Ph_Po";
    public static final String TEMPERATURE      = BASE_DEVICE_NAME + "Temp";
    public static final String REDOX            = BASE_DEVICE_NAME + "Redox";
    public static final String TRIO             = BASE_DEVICE_NAME + "Trio";
    public static final String PH_ON            = BASE_DEVICE_NAME + "Ph_On";
    public static final String CONNECT          = BASE_DEVICE_NAME + "Connect";
    /**
     * Trailing suffix some names carry. Because matching uses contains, "Calbera_Temp_" still
     * resolves to TEMPERATURE.
     */
    public static final String DEVICE_DFU_MODE_BROKEN_SUFFIX = "_";

    /**
     * Each DeviceType except UNKNOWN appears exactly once as a value, with PH_PUMP under the Ph_Po
     * name, so a reverse lookup has a single answer.
     */
    public static final HashMap<String, DeviceType> ALL_DEVICE_NAMES = new HashMap<>();

    static {
        ALL_DEVICE_NAMES.put(ELECTROLYZER, DeviceType.ELECTROLYZER);
        ALL_DEVICE_NAMES.put(TEMPERATURE, DeviceType.TEMPERATURE);
        ALL_DEVICE_NAMES.put(REDOX, DeviceType.REDOX);
        ALL_DEVICE_NAMES.put(TRIO, DeviceType.TRIO);
        ALL_DEVICE_NAMES.put(CONNECT, DeviceType.CONNECT);
        ALL_DEVICE_NAMES.put(PH_ME, DeviceType.PH_ME);
        ALL_DEVICE_NAMES.put(PH_ON, DeviceType.PH_ON);
        ALL_DEVICE_NAMES.put(PH_PO, DeviceType.PH_PUMP);
    }

    /**
     * HashMap order is unspecified, but no key contains another, so a name carrying one key gets
     * the same result in any order. Null or unmatched names give UNKNOWN; "Calbera_Ph_Po_" yields
     * PH_PUMP.
     */
    public static DeviceType getDeviceType(String deviceName) {
        for (String name : ALL_DEVICE_NAMES.keySet()) {
            if (deviceName != null && deviceName.contains(name)) {
                return ALL_DEVICE_NAMES.get(name);
            }
        }
        return DeviceType.UNKNOWN;
    }

    /**
     * Linear scan over the entries. UNKNOWN is not a value, so it returns null; PH_PUMP returns
     * "Calbera_Ph_Po".
     */
    public static String getDeviceName(DeviceType deviceType) {
        for (Map.Entry<String, DeviceType> pair : ALL_DEVICE_NAMES.entrySet()) {
            if (deviceType == pair.getValue()) {
                return pair.getKey();
            }
        }
        return null;
    }
}
