/*
 * Saves a list of hidden pool ids through PoolService and reads it back through a second
 * PoolService, built from a new application component over the same Application, as a later start
 * of the app would. It also checks that an absent or removed active pool is reported as an error.
 */
package com.calbera.app.data.dao.calbera.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbera.app.AppTestCase;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.injection.component.DaggerApplicationComponent;
import com.calbera.app.injection.module.ApplicationModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The app's GsonCacheDao bindings over SharedPreferencesStorage, through PoolService. */
public class GsonCacheDaoTest extends AppTestCase {

    @Test
    public void savedListIsReadBackByTheNextStart() {
        PoolService pools = app().poolService();
        assertTrue(pools.getHidden().blockingGet().isEmpty()); // autoInit: nothing saved yet
        pools.saveHidden(Arrays.asList(3, 5)).blockingAwait();

        // Built anew from the same Application, so only what the first service persisted can reach
        // it.
        PoolService nextStart = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication()))
                .build().poolService();
        assertEquals(Arrays.asList(3, 5), nextStart.getHidden().blockingGet()); // Integers, not Doubles
    }

    @Test
    public void missingOrRemovedActivePoolIsAnError() {
        PoolService pools = app().poolService();
        // The error is asserted without waiting, so it must be emitted during subscription on the
        // test thread.
        pools.getActivePool(false).test().assertError(RuntimeException.class);
        pools.removeActivePool().blockingAwait(); // stores "null"
        pools.getActivePool(false).test().assertError(RuntimeException.class);
    }
}
