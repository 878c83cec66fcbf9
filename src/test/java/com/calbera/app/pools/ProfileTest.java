/*
 * Drives the pool profile screen as a user through the host, then checks the result. The first
 * test fills each configuration row and its bottom sheet, saves, waits for the saved toast, and
 * reads the pool back from the pool service to compare every field. The second signs in as a
 * read-write member and checks that the editing controls are hidden or disabled. The third taps
 * the address of a freshly created pool and expects a not-editable toast while the profile stays
 * on screen.
 */
package com.calbera.app.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The pool's configuration, edited on the profile screen through its bottom sheets. */
public class ProfileTest extends PoolTestCase {

    /**
     * Opens a row's bottom sheet, fills its editText and confirms. Each host step lets 100 to 300
     * ms run, so the sheet is on screen before the next lookup; click finds the row by id name or
     * by shown text.
     */
    private void enter(String row, String value) {
        host.click(row).type("editText", value).click("confirmButton");
    }

    @Test
    public void editPoolConfiguration() {
        signUp(newEmail());
        Pool pool = createPool("Garden pool");
        openProfile("Garden pool");

        // The name is typed straight into the title field, with no sheet; it comes back as
        // saved.name.
        host.type("titleIconEditable", "Family pool");
        host.click("poolDesign").click(text(R.string.pool_shape_rectangle));
        // Length, width and both basin depths are the four inputs the stored volume is checked
        // against.
        enter("poolLength", "10");
        enter("poolWidth", "5");
        enter("depthLowBasin", "1");
        enter("depthHighBasin", "2");
        host.click("poolStairs").click(text(R.string.profile_yes));
        host.click("myEquipmentsButton");
        host.click("equipmentFilterType").click(text(R.string.pool_filtration_glass));
        host.click("poolPumpType").click(text(R.string.pool_pump_variable));
        // Minimum and maximum flow share one sheet with two fields and are confirmed together.
        host.click("equipmentMinMaxDebit").type("editTextMin", "6000").type("editTextMax", "12000").click("confirmButton");
        host.click("equipmentUsageSchedule");
        ((SeekBar) host.find("progress")).setProgress(10);
        host.click("confirmButton");
        host.click("equipmentCoverType").click(text(R.string.pool_cover_shutter));
        host.click("saveButton");
        // Saving completes later, so this polls every 200 ms for up to 20 s until the latest toast
        // is the saved message. The screen's texts serve as the failure message.
        assertTrue(host.screen(), host.runUntil(h -> text(R.string.profile_configuration_saved).equals(ShadowToast.getTextOfLatestToast()), 20000));

        // Reading back through the app's pool service checks what was stored rather than what the
        // screen shows.
        Pool saved = io(app().poolService().getPool(pool.id));
        PoolConfiguration c = saved.configuration;
        assertEquals("Family pool", saved.name);
        assertEquals(PoolConfiguration.PoolShape.RECTANGLE, c.shape);
        assertEquals(10f, c.length, 0);
        assertEquals(5f, c.width, 0);
        assertEquals(1f, c.depthLow, 0);
        assertEquals(2f, c.depthHigh, 0);
        assertEquals(75f, c.volume, 0); // 10 x 5 x 1.5
        assertTrue(c.stairs);
        assertEquals(PoolConfiguration.PoolFilter.GLASS, c.filter);
        assertEquals(PoolConfiguration.PoolPumpType.VARIABLE_DEBIT, c.pumpType);
        assertEquals(6000, c.minDebit);
        assertEquals(12000, c.maxDebit);
        assertEquals(10, c.filteringProcessTime);
        assertEquals(PoolConfiguration.PoolCover.SHUTTER, c.cover);
    }

    /** Only advanced users change the pool: a read-write user sees it without editing it. */
    @Test
    public void onlyAdvancedUsersEditThePool() {
        String ownerEmail = newEmail();
        signUp(ownerEmail);
        Pool pool = createPool("Shared pool");
        // The owner creates the pool and shares it with read-write permission, then the test signs
        // in as that member.
        User member = addMember(ownerEmail, pool, PoolPermission.READ_WRITE);
        signIn(member.email);
        openProfile("Shared pool");
        // Waiting for the permission label means the profile has loaded the member's rights before
        // the absence checks run; without it, the nulls below could pass on a screen still
        // loading.
        assertTrue(host.screen(), host.waitForText(text(R.string.pool_permission_readwrite), 20000));

        // find returns null for a view that is absent or not shown, so these lines check hiding.
        // The save button is still shown but disabled.
        assertNull(host.find("manageUsers"));
        assertNull(host.find("titleIconEditable"));
        assertFalse(host.find("saveButton").isEnabled());
        host.click("poolDesign");
        // Tapping the shape row opens no picker, so the rectangle option never appears.
        assertNull(host.screen(), host.findText(text(R.string.pool_shape_rectangle)));
    }

    /** The address is changed beside the pool, with its cards connected: a pool without any keeps its address. */
    @Test
    public void addressNeedsConnectedCards() {
        signUp(newEmail());
        createPool("Garden pool");
        openProfile("Garden pool");
        host.click("address");
        // The toast is the whole visible outcome. The activity check then confirms that no other
        // screen replaced the profile.
        assertTrue(host.screen(), host.runUntil(
                h -> text(R.string.search_place_address_not_editable).equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(host.activity() instanceof ProfileActivity);
    }
}
