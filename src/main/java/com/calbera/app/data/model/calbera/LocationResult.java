/*
 * Carries a place id, an address and an area as three mutable strings, all set by the constructor.
 */
package com.calbera.app.data.model.calbera;

public class LocationResult {
    public String placeId;
    public String address;
    public String area;

    public LocationResult(String placeId, String address, String area) {
        this.placeId = placeId;
        this.address = address;
        this.area = area;
    }
}
