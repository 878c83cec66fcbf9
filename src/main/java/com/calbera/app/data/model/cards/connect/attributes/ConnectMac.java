/*
 * Wraps a single Mac value as a Connect card attribute.
 */
package com.calbera.app.data.model.cards.connect.attributes;

import com.calbera.app.data.model.measure.Mac;

public class ConnectMac extends ConnectCardAttribute {

    public Mac macAddress;

    public ConnectMac(Mac macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        // A null address prints as the text "null" instead of throwing.
        return "\naction = " + (macAddress != null ? macAddress.toString() : null) + "\n";
    }
}
