package com.calbera.app.pools;

import static org.junit.Assert.assertTrue;

import com.calbera.app.AppTestCase;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.profile.ProfileActivity;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/** Pools shared between users, read back from the REST replacement through the app's services. */
abstract class PoolTestCase extends AppTestCase {

    /** Runs an app service call off the main thread, as the app does, and waits for its result. */
    static <T> T io(Single<T> call) {
        return call.subscribeOn(Schedulers.io()).blockingGet();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** A user named "firstName Lee" signs up (and is now the one signed in). */
    static User signUp(String email, String firstName) {
        CreateUser account = new CreateUser();
        account.email = email;
        account.firstName = firstName;
        account.lastName = "Lee";
        account.accountType = User.UserAccountType.INDIVIDUAL;
        account.acceptTerms = true;
        account.termsId = 1;
        return io(app().authService().signup(email, PASSWORD, account));
    }

    static void signIn(String email) {
        io(app().authService().login(email, PASSWORD));
    }

    /** The signed-in owner invites a new user "Bob Lee" to the pool, who joins with the given permission. */
    static User addMember(String ownerEmail, Pool pool, PoolPermission permission) {
        String code = io(app().poolService().createPoolInvitation(pool.id, permission)).code;
        User member = signUp(newEmail(), "Bob");
        io(app().poolService().acceptInvitation(code));
        signIn(ownerEmail);
        return member;
    }

    static PoolAuthorization authorizationOf(Pool pool, User user) {
        List<PoolAuthorization> all = io(app().poolService().getPoolAuthorizations(pool.id));
        for (PoolAuthorization authorization : all) {
            if (authorization.user.id == user.id) return authorization;
        }
        return null;
    }

    /** From the app's start to the profile screen of the active pool. */
    void openProfile(String poolName) {
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
        host.click("profileButton");
        assertTrue(host.screen(), host.waitFor(ProfileActivity.class, 10000) && host.waitForText(poolName, 20000));
    }
}
