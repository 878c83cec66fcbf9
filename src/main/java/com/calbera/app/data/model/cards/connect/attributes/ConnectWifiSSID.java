/*
 * Holds a Wi-Fi SSID as a single string attribute.
 */
package com.calbera.app.data.model.cards.connect.attributes;

public class ConnectWifiSSID extends ConnectCardAttribute {

    public String value;

    public ConnectWifiSSID(String ssid) {
        this.value = ssid;
    }

    public ConnectWifiSSID() {
    }

    @Override
    public String toString() {
        return "\nvalue = " + value + "\n";
    }
}
