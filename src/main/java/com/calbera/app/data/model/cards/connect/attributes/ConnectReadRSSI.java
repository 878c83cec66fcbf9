/*
 * Pairs a device key with a signal level in dB.
 */
package com.calbera.app.data.model.cards.connect.attributes;

public class ConnectReadRSSI extends ConnectCardAttribute {

    /**
     * Both fields default to 0 when the no-argument constructor is used.
     */
    public int key;
    public int db;

    public ConnectReadRSSI() {
    }

    public ConnectReadRSSI(int key, int db) {
        this.key = key;
        this.db = db;
    }

    @Override
    public String toString() {
        return "\nkey = " + key +
                "\ndb = " + db + "\n";
    }
}
