package com.calbera.app.data.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Address lookups through the platform Geocoder. Geocoder blocks on I/O, so subscribe off the main
 * thread; an IOException ends the Single with that error.
 */
public final class GeocodingUtils {

    private GeocodingUtils() {
    }

    /**
     * Addresses matching a free text search, at most maxResults of them.
     */
    public static Single<List<Address>> geocode(Context context, String search, int maxResults) {
        return Single.create(emitter -> {
            List<Address> addresses = new Geocoder(context).getFromLocationName(search, maxResults);
            emitter.onSuccess(addresses != null ? addresses : new ArrayList<>());
        });
    }

    /**
     * Addresses at the given coordinates, at most maxResults of them.
     */
    public static Single<List<Address>> reverseGeocode(Context context, double latitude, double longitude, int maxResults) {
        return Single.create(emitter -> {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, maxResults);
            emitter.onSuccess(addresses != null ? addresses : new ArrayList<>());
        });
    }
}
