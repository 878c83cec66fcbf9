/*
 * Drives demo mode end to end. The first test enters demo mode from the information menu and
 * leaves it from the profile. Each time it waits for the app to come back on a new main screen and
 * checks whether the demo cards' values or the empty-pool message are shown. The second test turns
 * the demo on through the demo service and checks its pool and history. It then leaves the demo
 * from the menu and checks that the user's own pool comes back with an empty history.
 */
package com.calbera.app.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbera.app.AppTestCase;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.profile.ProfileActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

public class DemoTest extends AppTestCase {

    /** The app starts again from its splash screen, up to a new main screen. */
    private void restartsOnMain(Activity before) {
        // The old main screen would already pass the instanceof test, so a different activity
        // instance is required.
        assertTrue(host.screen(), host.runUntil(h -> h.activity() != before && h.activity() instanceof MainActivity, 20000));
        // Two more seconds of host time let the new main screen fill in before its texts are read.
        host.run(2000);
    }

    @Test
    public void demoIsEnteredFromTheMenuAndLeftFromTheProfile() {
        signUp(newEmail());
        createPool("Garden pool");
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        assertTrue(host.screen(), host.waitForText("No device in this pool yet.", 10000));

        host.click("informationsButton");
        host.click("Demo mode");
        // Taken before OK so that the restarted screen can be told apart from the one it replaces.
        Activity before = host.activity();
        host.click("OK");
        restartsOnMain(before);
        // The demo cards' values
        assertNull(host.screen(), host.findText("No device in this pool yet."));
        assertNotNull(host.screen(), host.findText("7.0"));
        assertNotNull(host.screen(), host.findText("800"));

        host.click("profileButton");
        assertTrue(host.waitFor(ProfileActivity.class, 10000));
        before = host.activity();
        host.click("leaveDemo");
        restartsOnMain(before);
        assertTrue(host.screen(), host.waitForText("No device in this pool yet.", 10000));
    }

    @Test
    public void demoOnGivesItsPoolAndHistoryAndOffGivesThemBack() {
        signUp(newEmail());
        createPool("Garden pool");
        app().demoService().createDemo().subscribeOn(Schedulers.io()).blockingAwait();
        assertTrue(app().demoService().demoIsEnabled().blockingGet());
        assertEquals("DEMO", app().poolService().getActivePool(false).subscribeOn(Schedulers.io()).blockingGet().name);
        // The demo comes with a history of 192 measures.
        assertEquals(192, app().historyService().getHistory().blockingGet().measures.size());

        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        host.click("informationsButton");
        host.click("Leave demo mode");
        assertNotNull(host.screen(), host.findText("Leave the demo mode and go back to your own pool?"));
        Activity before = host.activity();
        host.click("OK");
        restartsOnMain(before);
        assertTrue(host.screen(), host.waitForText("No device in this pool yet.", 10000));
        assertFalse(app().demoService().demoIsEnabled().blockingGet());
        assertEquals("Garden pool", app().poolService().getActivePool(false).subscribeOn(Schedulers.io()).blockingGet().name);
        assertTrue(app().historyService().getHistory().blockingGet().measures.isEmpty());
    }
}
