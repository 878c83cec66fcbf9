/*
 * Stand-in for Google Play services' fused location provider (a service of the phone, absent
 * under Robolectric), written for this app: LocationServices hands out a client whose current and
 * last location is the freshest fix the platform LocationManager holds (GPS, network or passive),
 * or none. The host's location is set through the platform, e.g. Robolectric's
 * ShadowLocationManager.simulateLocation. Registered in src/test/resources/robolectric.properties
 * (with com.google.android.gms.location instrumented so that it can be shadowed).
 */
package stubs.host;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(LocationServices.class)
public class HostFusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static FusedLocationProviderClient client(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(HostFusedLocation.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentLocation":
                        case "getLastLocation":
                            return Tasks.forResult(freshest(manager));
                        default:
                            throw new UnsupportedOperationException("fused location: " + method.getName());
                    }
                });
    }

    private static Location freshest(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }
}
