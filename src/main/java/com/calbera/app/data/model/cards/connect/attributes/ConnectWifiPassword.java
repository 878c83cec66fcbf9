/*
 * Holds a Wi-Fi password as a single string attribute.
 */
package com.calbera.app.data.model.cards.connect.attributes;

public class ConnectWifiPassword extends ConnectCardAttribute {

    public String value;

    public ConnectWifiPassword(String wifiPassword) {
        this.value = wifiPassword;
    }

    public ConnectWifiPassword() {
    }

    @Override
    public String toString() {
        // The returned text contains the password value as it is.
        return "\npassword = " + value + "\n";
    }
}
