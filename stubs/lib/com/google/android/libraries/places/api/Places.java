/*
 * Stand-in for Google Places' Places, written for this app (AndroidLocationDao): the Places server
 * cannot be reached, so the client it creates answers address autocomplete from the device's own
 * android.location.Geocoder.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient(context.getApplicationContext());
    }
}
