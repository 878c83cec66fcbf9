/*
 * Stand-in for Google Places' PlacesClient, written for this app (AndroidLocationDao): autocomplete
 * predictions come from a Geocoder text search on the device, run on a background thread. Results
 * inside the request's location bias come first; the ADDRESS type filter keeps street addresses.
 * The place id of a prediction is its full address, which Geocoder finds again.
 */
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Answers autocomplete requests with at most five on-device Geocoder matches instead of calling
 * the Places web service. In Google's library, PlacesClient is an interface obtained from
 * Places.createClient, not a class built from a Context.
 */
public class PlacesClient {
    private static final int MAX_PREDICTIONS = 5;

    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PlacesClient");
        thread.setDaemon(true);
        return thread;
    });

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            List<Address> addresses;
            try {
                addresses = new Geocoder(context).getFromLocationName(request.getQuery(), MAX_PREDICTIONS);
            } catch (Exception e) {
                source.setException(e);
                return;
            }
            List<AutocompletePrediction> inside = new ArrayList<>();
            List<AutocompletePrediction> outside = new ArrayList<>();
            for (Address address : addresses) {
                if (address.getMaxAddressLineIndex() < 0
                        || (request.getTypeFilter() == TypeFilter.ADDRESS && address.getThoroughfare() == null)) {
                    continue;
                }
                String fullText = address.getAddressLine(0);
                String primaryText = address.getThoroughfare() == null ? fullText
                        : (address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare() + " ") + address.getThoroughfare();
                boolean isInside = request.getLocationBias() == null || !address.hasLatitude() || !address.hasLongitude()
                        || request.getLocationBias().contains(address.getLatitude(), address.getLongitude());
                (isInside ? inside : outside).add(new AutocompletePrediction(fullText, primaryText, fullText));
            }
            inside.addAll(outside);
            source.setResult(new FindAutocompletePredictionsResponse(inside));
        });
        return source.getTask();
    }
}
