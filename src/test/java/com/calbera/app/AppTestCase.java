package com.calbera.app;

import com.calbera.app.data.dao.calbera.rtower.models.CreatePool;
import com.calbera.app.data.dao.calbera.rtower.models.CreateUser;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.injection.component.ApplicationComponent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import stubs.host.AndroidHost;
import stubs.host.HostRunner;

/**
 * A fresh install of the app on the Android host of stubs/, against the servers of stubs/ (started by
 * tools/test.sh). Each test makes its own accounts, so tests don't share server state.
 */
@RunWith(HostRunner.class)
public abstract class AppTestCase {
    protected static final String PASSWORD = "Secret123";
    protected AndroidHost host;

    @Before
    public void freshInstall() throws Exception {
        host = new AndroidHost();
    }

    protected static ApplicationComponent app() {
        return CalberaApplication.get(RuntimeEnvironment.getApplication()).getComponent();
    }

    protected static String newEmail() {
        return "user-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** A user who signed up through the app's services (not its screens), off the main thread as the app calls them. */
    protected static User signUp(String email) {
        CreateUser account = new CreateUser();
        account.email = email;
        account.firstName = "Ann";
        account.lastName = "Lee";
        account.accountType = User.UserAccountType.INDIVIDUAL;
        account.acceptTerms = true;
        account.termsId = 1;
        return app().authService().signup(email, PASSWORD, account).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** A pool of the signed-in user, made through the app's services. */
    protected static Pool createPool(String name) {
        CreatePool pool = new CreatePool();
        pool.name = name;
        pool.address = "1 Rue de la Paix, Paris";
        pool.latitude = 48.869;
        pool.longitude = 2.331;
        return app().poolService().createPool(pool).subscribeOn(Schedulers.io()).blockingGet();
    }
}
