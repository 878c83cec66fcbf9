/*
 * Takes a signed-up user with no pool from launch to CreateOrJoinPoolActivity, creates or joins a
 * pool through its dialogs, and reads the outcome back through the pool service. Creating trims
 * the name, which must keep at least three characters, and makes the creator ADVANCED. Joining
 * with another account's invitation code gives the code's permission. An unknown code leaves the
 * screen usable. Dialog buttons are found by their string-resource text.
 */
package com.calbera.app.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity;
import com.calbera.app.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

public class CreateOrJoinPoolTest extends PoolTestCase {

    /**
     * Each caller first signs up an account with no pool, which is the state in which launch leads
     * here.
     */
    private void startWithoutPool() {
        host.launch();
        assertTrue(host.screen(), host.waitFor(CreateOrJoinPoolActivity.class, 30000));
    }

    @Test
    public void newUserCreatesPool() {
        signUp(newEmail());
        startWithoutPool();
        host.click("createPoolButton").type("input", "Garden pool").click(text(R.string.create_pool_alert_create_button));
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));

        List<Pool> pools = io(app().poolService().getUserPools());
        assertEquals(1, pools.size());
        assertEquals("Garden pool", pools.get(0).name);
        assertEquals(PoolPermission.ADVANCED, pools.get(0).permission);
    }

    /** The code is typed as received, in lower case: the app sends it upper-cased, as the server issues it. */
    @Test
    public void secondUserJoinsWithInvitationCode() {
        String ownerEmail = newEmail();
        signUp(ownerEmail);
        Pool pool = createPool("Shared pool");
        // The code is made while the owner is signed in; signUp then switches the session to the
        // second user, who launches the app.
        String code = io(app().poolService().createPoolInvitation(pool.id, PoolPermission.READ_WRITE)).code;
        User second = signUp(newEmail(), "Bob");

        startWithoutPool();
        host.click("joinPoolButton").type("input", code.toLowerCase()).click(text(R.string.join_pool_alert_create_button));
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));

        // The authorization check runs after signing back in as the owner.
        signIn(ownerEmail);
        assertEquals(PoolPermission.READ_WRITE, authorizationOf(pool, second).permission);
    }

    @Test
    public void poolNameNeedsThreeCharactersOnceTrimmed() {
        signUp(newEmail());
        startWithoutPool();
        // "  ab  " trims to two characters, one too few, so the dialog shows the error and no pool
        // is made.
        host.click("createPoolButton").type("input", "  ab  ").click(text(R.string.create_pool_alert_create_button));
        assertNotNull(host.screen(), host.findText(text(R.string.profile_pool_name_missing_error)));
        assertTrue(io(app().poolService().getUserPools()).isEmpty());

        host.click(text(R.string.close));
        // " abc " trims to exactly three characters and is saved without its spaces.
        host.click("createPoolButton").type("input", " abc ").click(text(R.string.create_pool_alert_create_button));
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
        assertEquals("abc", io(app().poolService().getUserPools()).get(0).name);
    }

    @Test
    public void unknownInvitationCodeIsRefused() {
        signUp(newEmail());
        startWithoutPool();
        host.click("joinPoolButton").type("input", "NOSUCHCODE").click(text(R.string.join_pool_alert_create_button));
        assertTrue(host.screen(), host.waitForText(text(R.string.join_pool_error), 20000));
        assertTrue(host.activity() instanceof CreateOrJoinPoolActivity);
        // After the refusal the join button is enabled again, so another code can be tried.
        assertTrue(host.find("joinPoolButton").isEnabled());
    }
}
