/*
 * Searches places by text query within boundary points, and resolves a single place id to a
 * LatLng.
 */
package com.calbera.app.data.dao.calbera.api;

import com.calbera.app.data.model.calbera.LatLng;
import com.calbera.app.data.model.calbera.LocationResult;

import io.reactivex.Single;

import java.util.List;

public interface LocationDao {
    Single<List<LocationResult>> getLocations(String query, List<LatLng> boundsPoints);

    Single<LatLng> getLocation(String placeId);
}
