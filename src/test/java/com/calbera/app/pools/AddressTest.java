package com.calbera.app.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.ui.address.AddressActivity;
import com.calbera.app.ui.profile.ProfileActivity;

import org.junit.Test;

/**
 * The pool's address, searched through the platform Geocoder (the host's geocoding stand-in). The
 * profile opens the search only while the pool's cards are connected over Bluetooth (see
 * ProfileTest.addressNeedsConnectedCards); here it is opened as the profile then does.
 */
public class AddressTest extends PoolTestCase {

    private Pool openAddressSearch() {
        signUp(newEmail());
        Pool pool = createPool("Garden pool");
        openProfile("Garden pool");
        ((ProfileActivity) host.activity()).showAddressUpdateView();
        assertTrue(host.screen(), host.waitFor(AddressActivity.class, 10000));
        return pool;
    }

    @Test
    public void setAddressBySearch() {
        Pool pool = openAddressSearch();
        host.type("search", "montpel");
        assertTrue(host.screen(), host.waitForText("Place de la Comédie", 10000));
        host.click("Place de la Comédie");
        assertTrue(host.screen(), host.waitFor(ProfileActivity.class, 20000)
                && host.waitForText("Place de la Comédie, 34000 Montpellier, France", 10000));

        Pool saved = io(app().poolService().getPool(pool.id));
        assertEquals("Place de la Comédie, 34000 Montpellier, France", saved.address);
        assertEquals(43.6085, saved.latitude, 1e-9);
        assertEquals(3.8800, saved.longitude, 1e-9);
    }

    /** Current location: the phone's fix (set on the platform's location manager) looked up as an address. */
    @Test
    public void currentLocationFindsNearestAddress() {
        openAddressSearch();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.6080);
        fix.setLongitude(3.8790);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) host.activity().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        host.click("locationTextView");
        assertTrue(host.screen(), host.waitForText("Place de la Comédie, 34000 Montpellier, France", 20000));
        assertTrue(host.activity() instanceof AddressActivity);
    }
}
