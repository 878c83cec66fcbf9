/*
 * Runs the user and pool calls of the app's services against the REST replacement. One test signs
 * up, renames the user, creates and lists a pool and moves its address, reading each change back.
 * The other checks that the current user cannot be fetched when nobody is signed in. Each network
 * call is subscribed on Rx's io scheduler and awaited from the test thread, mostly through the io
 * helper.
 */
package com.calbera.app.data.dao.calbera.rtower;

import static org.junit.Assert.assertEquals;

import com.calbera.app.AppTestCase;
import com.calbera.app.data.dao.calbera.rtower.models.UpdateUser;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.exceptions.UserAccountDoesNotExistException;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.PoolService;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** CloudUserDao and CloudPoolDao through Retrofit against the REST replacement, as the services call them. */
public class CloudDaosTest extends AppTestCase {

    @Test
    public void accountAndPoolsRoundTrip() {
        String email = newEmail();
        assertEquals(email, signUp(email).email); // terms, register, then the signed-in user

        UpdateUser update = new UpdateUser();
        update.firstName = "Bea";
        update.lastName = "Lee";
        update.accountType = User.UserAccountType.INDIVIDUAL;
        // The update's result is not checked here; the next line reads the name back instead.
        io(app().userService().updateUser(update));
        assertEquals("Bea", io(app().userService().getRefreshedCurrentUser()).firstName);

        PoolService pools = app().poolService();
        Pool pool = createPool("Garden pool");
        List<Pool> mine = io(pools.getUserPools());
        // The account is new, so the pool just created is its only one.
        assertEquals(1, mine.size());
        assertEquals(pool.id, mine.get(0).id);

        // The new address is saved, then the pool is read back and cached as the active pool.
        Completable.defer(() -> pools.changePoolAddress(pool.id, "2 Quai Saint-Antoine, Lyon", 45.76, 4.83))
                .subscribeOn(Schedulers.io()).blockingAwait();
        Pool active = pools.getActivePool(false).blockingGet();
        assertEquals("2 Quai Saint-Antoine, Lyon", active.address);
        assertEquals(45.76, active.latitude, 1e-9);
    }

    @Test
    public void signedOutUserHasNoAccount() {
        // The call runs on the io scheduler, so the test waits up to 20 seconds for the error
        // before asserting it.
        app().userService().getRefreshedCurrentUser().subscribeOn(Schedulers.io()).test()
                .awaitDone(20, TimeUnit.SECONDS)
                .assertError(UserAccountDoesNotExistException.class);
    }

    private static <T> T io(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }
}
