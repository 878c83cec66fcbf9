/*
 * Resolves place text to coordinates with the platform Geocoder and fetches address suggestions
 * from the Google Places autocomplete service, each call exposed as an RxJava Single. getLocation
 * takes the first geocoder match for a string. getLocations sends a fresh session-tokened,
 * address-only query, optionally biased toward the rectangle spanning the given points, and maps
 * each prediction to a LocationResult of place id, primary text and full text. The PlacesClient is
 * created once in the constructor and shared by all queries.
 */
package com.calbera.app.data.dao.calbera.local;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.calbera.app.data.dao.calbera.api.LocationDao;
import com.calbera.app.data.model.calbera.LatLng;
import com.calbera.app.data.model.calbera.LocationResult;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AndroidLocationDao implements LocationDao {

    private final Context context;
    private final PlacesClient placesClient;

    public AndroidLocationDao(Context context){
        this.context = context;
        this.placesClient = Places.createClient(context);
    }

    @Override
    public Single<LatLng> getLocation(String stringLocation) {
        return Single.create(emitter -> {
            Geocoder coder = new Geocoder(context);
            List<Address> addresses;

            // Asks for at most one match; an IOException from the geocoder is thrown inside
            // Single.create and so reaches subscribers as an error.
            addresses = coder.getFromLocationName(stringLocation, 1);

            if (addresses.size() > 0) {
                Address location = addresses.get(0);
                emitter.onSuccess(new LatLng(location.getLatitude(), location.getLongitude()));
            } else {
                // An empty match list ends the Single with an error that carries no message.
                emitter.onError(new RuntimeException());
            }

        });
    }

    @Override
    public Single<List<LocationResult>> getLocations(String search, List<LatLng> boundsPoints) {
        return Single.create(emitter -> {
            // Create a new session token
            AutocompleteSessionToken newSessionToken = AutocompleteSessionToken.newInstance();

            // Stays null when no points are given, which leaves the query without a location bias.
            RectangularBounds countryBounds = null;
            if(boundsPoints != null) {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                // Each point widens the builder's rectangle, so points (48,2), (50,4) and (49,3)
                // give bounds from (48,2) to (50,4); build throws on an empty list, and that
                // exception reaches subscribers as an error.
                for(LatLng point : boundsPoints){
                    // Converts the app's LatLng, with its lat and lon fields, to the Maps type the
                    // builder accepts.
                    boundsBuilder.include(new com.google.android.gms.maps.model.LatLng(point.lat, point.lon));
                }
                countryBounds = RectangularBounds.newInstance(boundsBuilder.build());
            }
            //Prepare call
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(countryBounds)
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .setSessionToken(newSessionToken)
                    .setQuery(search)
                    .build();

            //Send call
            placesClient.findAutocompletePredictions(request).addOnCompleteListener(task -> {
                // Failures and cancellations are reported by the listeners below
                if (!task.isSuccessful()) {
                    return;
                }
                // An empty list is emitted when the response is null or holds no predictions, so
                // callers get success with zero results rather than an error.
                ArrayList<LocationResult> results = new ArrayList<>();
                FindAutocompletePredictionsResponse response = task.getResult();
                if(response != null){
                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                        Timber.d(prediction.getPlaceId());
                        // Passing null as the style returns plain text without highlighted spans.
                        Timber.d(prediction.getPrimaryText(null).toString());
                        LocationResult value = new LocationResult(prediction.getPlaceId(), prediction.getPrimaryText(null).toString(), prediction.getFullText(null).toString());
                        results.add(value);
                    }
                }
                emitter.onSuccess(results);
            }).addOnFailureListener(error -> {
                emitter.onError(error);
            }).addOnCanceledListener(() -> {
                emitter.onError(new RuntimeException("Cancelled"));
            });
        });
    }
}
