/*
 * Each test signs the owner up and makes "Shared pool". Two of the tests also add a second account
 * through an invitation. The tests then drive PoolUsersActivity from the profile and check the
 * result on the server through the pool service. Edits follow one chain of clicks: the member's
 * row, a permission or action, then validateButton or a confirmation dialog. The screen is polled
 * until it changes before the server is read. ownerEmail is fixed for each test instance so that
 * addMember can sign the owner back in once the member has joined.
 */
package com.calbera.app.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolInvitation;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.pool.invites.PoolInvitationsActivity;
import com.calbera.app.ui.pool.users.PoolUsersActivity;
import com.calbera.app.ui.profile.ProfileActivity;

import org.junit.Test;

import java.util.List;

/** The owner manages the users of the pool from the profile. */
public class PoolUsersTest extends PoolTestCase {

    private final String ownerEmail = newEmail();
    private Pool pool;

    /**
     * Leaves the owner signed in and keeps the pool for the server checks.
     */
    private User ownerWithMember(PoolPermission permission) {
        signUp(ownerEmail);
        pool = createPool("Shared pool");
        return addMember(ownerEmail, pool, permission);
    }

    private void openUsers() {
        openProfile("Shared pool");
        host.click("manageUsers");
        // Waiting for a user's name in the list means users have loaded before any click.
        assertTrue(host.screen(), host.waitFor(PoolUsersActivity.class, 10000) && host.waitForText("Ann Lee", 20000));
    }

    @Test
    public void changeThenRemoveUserAuthorization() {
        User member = ownerWithMember(PoolPermission.READ_ONLY);
        openUsers();
        // A READ_ONLY member is listed under readUsersList, and the normalUsersTitle section is
        // absent while no member has READ_WRITE.
        assertTrue(host.find("readUsersList").isShown() && host.find("normalUsersTitle") == null);

        host.click("Bob Lee").click(text(R.string.pool_permission_readwrite)).click("validateButton");
        // The normalUsersTitle section appears once the member has moved to READ_WRITE.
        assertTrue(host.screen(), host.runUntil(h -> h.find("normalUsersTitle") != null, 20000));
        assertEquals(PoolPermission.READ_WRITE, authorizationOf(pool, member).permission);

        host.click("Bob Lee").click("deleteIcon").click(text(R.string.pool_users_edit_authorization_deletealert_button));
        assertTrue(host.screen(), host.runUntil(h -> h.findText("Bob Lee") == null, 20000));
        assertNull(authorizationOf(pool, member));
    }

    @Test
    public void transferOwnership() {
        User member = ownerWithMember(PoolPermission.READ_WRITE);
        openUsers();
        // transferProperty starts the transfer; the member is then picked and validated.
        host.click("transferProperty").click("Bob Lee").click("validateButton");
        assertTrue(host.screen(), host.waitFor(ProfileActivity.class, 20000));
        assertEquals(member.id, io(app().poolService().getPool(pool.id)).owner.id);
        // After the transfer the new owner holds ADVANCED, the permission a pool's creator gets in
        // CreateOrJoinPoolTest.
        assertEquals(PoolPermission.ADVANCED, authorizationOf(pool, member).permission);
    }

    @Test
    public void createShareAndDeleteInvitationCode() {
        signUp(ownerEmail);
        pool = createPool("Shared pool");
        openUsers();
        host.click("invitationCodes");
        assertTrue(host.waitFor(PoolInvitationsActivity.class, 10000));
        host.click("createInvite").click(text(R.string.pool_permission_readwrite)).click("validateButton");
        // The share icon appears only once the new code is listed.
        assertTrue(host.screen(), host.runUntil(h -> h.find("shareIcon") != null, 20000));
        List<PoolInvitation> invitations = io(app().poolService().getPoolInvitations(pool.id));
        assertEquals(1, invitations.size());
        assertEquals(PoolPermission.READ_WRITE, invitations.get(0).permission);
        String code = invitations.get(0).code;

        host.click("shareIcon");
        // The share icon starts a chooser that wraps an ACTION_SEND whose text is exactly the
        // code.
        Intent chooser = host.systemIntents().get(host.systemIntents().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(code, share.getStringExtra(Intent.EXTRA_TEXT));

        host.click("deleteIcon").click(text(R.string.invitation_codes_delete_alert_button));
        // Deletion removes the code from the screen and from the server.
        assertTrue(host.screen(), host.runUntil(h -> h.findText(code) == null, 20000));
        assertTrue(io(app().poolService().getPoolInvitations(pool.id)).isEmpty());
    }
}
