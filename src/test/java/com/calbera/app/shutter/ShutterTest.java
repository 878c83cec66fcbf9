package com.calbera.app.shutter;

import static org.junit.Assert.assertTrue;

import com.calbera.app.main.PoolTestCase;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.shutter.ShutterActivity;

import org.junit.Test;

public class ShutterTest extends PoolTestCase {

    @Test
    public void closingTheCoverLowersTheProductionOnTheCard() {
        poolWithConnect();
        launchToMain();
        see("Cover open");
        host.click("shutterButton");
        assertTrue(host.screen(), host.waitFor(ShutterActivity.class, 10000));
        see("Save"); // shown with the values the app last knew
        host.run(10000); // the screen's own read of the card lands and sets the cover's state again
        host.click("shutterClosed");
        slide("shutterSeekbar", 0.5);
        see("50 %");
        host.click("saveButton");
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        see("Cover closed");
        see("30 %"); // half the 60 % setpoint while the cover is closed
    }
}
