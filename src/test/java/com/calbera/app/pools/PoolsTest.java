/*
 * Signs up a user with three pools and opens PoolsActivity from the profile of the first. The
 * tests check the list's favourite, active and hidden states against what the pool service
 * returns. The pool helper finds a pool by name among the user's pools and returns null if none
 * matches. Hiding is done and undone through HiddenPoolActivity, where clicking a listed pool and
 * saving flips its hidden state.
 */
package com.calbera.app.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.ui.pools.HiddenPoolActivity;
import com.calbera.app.ui.pools.PoolsActivity;
import com.calbera.app.ui.profile.ProfileActivity;

import org.junit.Test;

import java.util.ArrayList;

/** Three pools: the list then has its favourites and its hidden pools. */
public class PoolsTest extends PoolTestCase {

    private void openPools() {
        signUp(newEmail());
        createPool("Alpha pool");
        createPool("Beta pool");
        createPool("Gamma pool");
        // Alpha pool is the active pool at launch, so its profile is the one opened.
        openProfile("Alpha pool");
        host.click("myPools");
        // Waiting for the last pool's name makes sure the whole list is shown.
        assertTrue(host.screen(), host.waitFor(PoolsActivity.class, 10000) && host.waitForText("Gamma pool", 20000));
    }

    private static Pool pool(String name) {
        for (Pool pool : io(app().poolService().getUserPools())) {
            if (pool.name.equals(name)) return pool;
        }
        return null;
    }

    @Test
    public void chooseActivePoolAndMarkFavourite() {
        openPools();
        // The star beside the pool's name
        ((View) host.find("Beta pool").getParent()).findViewById(R.id.icon).performClick();
        // Half a second for the favourite to show in the favourites section, where it must appear
        // exactly once.
        host.run(500);
        ArrayList<View> favourites = new ArrayList<>();
        host.find("favoritePools").findViewsWithText(favourites, "Beta pool", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(host.screen(), 1, favourites.size());
        assertTrue(pool("Beta pool").isFavorite);

        // Picking Gamma pool and saving makes it active, which both the profile's title and the
        // service then report.
        host.click("Gamma pool").click("saveButton");
        assertTrue(host.screen(), host.waitFor(ProfileActivity.class, 20000));
        assertTrue(host.screen(), host.runUntil(h -> h.find("titleMyPool") != null
                && "Gamma pool".contentEquals(((TextView) h.find("titleMyPool")).getText()), 20000));
        assertEquals("Gamma pool", io(app().poolService().getActivePool(false)).name);
    }

    @Test
    public void hideAndShowPool() {
        openPools();
        host.click("hidePoolsButton");
        assertTrue(host.waitFor(HiddenPoolActivity.class, 10000) && host.waitForText("Beta pool", 20000));
        host.click("Beta pool").click("saveButton");
        assertTrue(host.screen(), host.waitFor(PoolsActivity.class, 10000) && host.waitForText("Gamma pool", 20000));
        // A hidden pool leaves the list altogether.
        assertNull(host.screen(), host.findText("Beta pool"));
        assertTrue(pool("Beta pool").isHidden);

        host.click("hidePoolsButton");
        assertTrue(host.waitFor(HiddenPoolActivity.class, 10000) && host.waitForText("Beta pool", 20000));
        host.click("Beta pool").click("saveButton");
        assertTrue(host.screen(), host.waitFor(PoolsActivity.class, 10000) && host.waitForText("Beta pool", 20000));
        assertFalse(pool("Beta pool").isHidden);
    }
}
