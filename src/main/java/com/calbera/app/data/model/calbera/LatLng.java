/*
 * Holds a latitude and longitude pair as plain, mutable public fields.
 */
package com.calbera.app.data.model.calbera;

/**
 * A position in decimal degrees.
 */
public class LatLng {
    public double lat;
    public double lon;

    public LatLng(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public String toString() {
        // Prints each coordinate on its own labelled line, for logs.
        return "lat = " + lat + "\n" +
                "lon = " + lon;
    }
}
