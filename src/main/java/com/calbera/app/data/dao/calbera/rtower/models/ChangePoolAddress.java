package com.calbera.app.data.dao.calbera.rtower.models;

import com.google.gson.annotations.SerializedName;

/**
 * PATCH body for a pool's address, with the same keys as Pool and CreatePool.
 */
public class ChangePoolAddress {

    public String address;

    @SerializedName("locationLat")
    public double latitude;

    @SerializedName("locationLng")
    public double longitude;

    public ChangePoolAddress(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
