/*
 * Body for creating a pool; Gson sends the coordinates under locationLng and locationLat.
 */
package com.calbera.app.data.dao.calbera.rtower.models;

import com.google.gson.annotations.SerializedName;

public class CreatePool {

    public String name;

    @SerializedName("locationLng")
    public double longitude;

    @SerializedName("locationLat")
    public double latitude;

    public String address;
}
