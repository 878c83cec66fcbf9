/*
 * Plain holder for a connector's name, address and code, parcelable through
 * ConnectorDevice$$Parcelable and printed as JSON.
 */
package com.calbera.app.data.model.connector;

import com.google.gson.Gson;

import org.parceler.Parcel;

@Parcel
public class ConnectorDevice {

    public String name;
    public String address;
    public String code;

    public ConnectorDevice() {
        //no-arg constructor required by Parcels library
    }

    /**
     * Leaves code null.
     */
    public ConnectorDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public ConnectorDevice(String name, String address, String code) {
        this.name = name;
        this.address = address;
        this.code = code;
    }

    @Override
    public String toString() {
        // Gson serializes the public fields; with default settings, null fields such as an unset
        // code are left out of the JSON.
        return new Gson().toJson(this);
    }
}
