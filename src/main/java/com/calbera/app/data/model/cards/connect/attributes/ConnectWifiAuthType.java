/*
 * Pairs a device key with a Wi-Fi authentication type code. It keeps six shared instances for
 * codes 0 to 5, which getFor looks up.
 */
package com.calbera.app.data.model.cards.connect.attributes;

import java.util.Arrays;

public class ConnectWifiAuthType extends ConnectCardAttribute {

    public final int key;
    public final int type;

    /**
     * The shared instances are built with the one-argument constructor, so each has key -1.
     */
    private static final ConnectWifiAuthType WIFI_AUTH_OPEN = new ConnectWifiAuthType(0);
    private static final ConnectWifiAuthType WIFI_AUTH_WEP = new ConnectWifiAuthType(1);
    private static final ConnectWifiAuthType WIFI_AUTH_WPA_PSK = new ConnectWifiAuthType(2);
    private static final ConnectWifiAuthType WIFI_AUTH_WPA2_PSK = new ConnectWifiAuthType(3);
    private static final ConnectWifiAuthType WIFI_AUTH_WPA_WPA2_PSK = new ConnectWifiAuthType(4);
    private static final ConnectWifiAuthType WIFI_AUTH_WPA2_ENTERPRISE = new ConnectWifiAuthType(5);

    /**
     * Uses -1 as the key when no device key applies.
     */
    public ConnectWifiAuthType(int type) {
        this(-1, type);
    }

    public ConnectWifiAuthType(int key, int type) {
        this.key = key;
        this.type = type;
    }

    @Override
    public String toString() {
        return "\nkey = " + key +
                "\ntype = " + type + "\n";
    }

    /**
     * Returns one of the shared instances, so its key is always -1. An unlisted code such as 9
     * falls back to WIFI_AUTH_WPA2_PSK, which has type 3.
     */
    public static ConnectWifiAuthType getFor(int type) {
        for (ConnectWifiAuthType type1 : Arrays.asList(WIFI_AUTH_OPEN, WIFI_AUTH_WEP, WIFI_AUTH_WPA_PSK, WIFI_AUTH_WPA2_PSK, WIFI_AUTH_WPA_WPA2_PSK, WIFI_AUTH_WPA2_ENTERPRISE)) {
            if (type1.type == type) {
                return type1;
            }
        }
        return WIFI_AUTH_WPA2_PSK;
    }
}
