/*
 * Stand-in for Google Places' RectangularBounds, written for this app (AndroidLocationDao): the
 * box that biases the PlacesClient stand-in's results, over play-services-maps' LatLngBounds.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds {
    private final LatLngBounds bounds;

    private RectangularBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds(bounds);
    }

    public boolean contains(double latitude, double longitude) {
        return bounds.contains(new LatLng(latitude, longitude));
    }
}
