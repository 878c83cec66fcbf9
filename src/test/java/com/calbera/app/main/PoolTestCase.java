package com.calbera.app.main;

import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.calbera.app.AppTestCase;
import com.calbera.app.PoolEquipments;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.ui.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.UUID;

/**
 * A signed-in user whose pool holds cards, set up through the app's services as pairing leaves it:
 * the pool's equipments on the REST replacement, the pool active in the app. With a Connect box
 * among them, the app reaches the cards over MQTT through the Connect stand-in.
 */
@Config(qualifiers = "w411dp-h891dp-xhdpi") // a phone's screen: the widgets' hold-to-validate waves need its height
public abstract class PoolTestCase extends AppTestCase {
    /** Raw MACs of the equipments, fresh per test (the stand-ins know a card by its MAC). */
    protected final String prefix = UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
    protected final String connectMac = prefix + "00";
    protected final String selMac = prefix + "01";
    protected final String phMac = prefix + "02";
    protected final String redoxMac = prefix + "03";
    protected final String temperatureMac = prefix + "04";
    protected Pool pool;

    /**
     * Ends the work an earlier test's app left running on Rx's threads (its timers reconnect to
     * its own Connect box and would point this app's MQTT commands there), as the end of its
     * process would.
     */
    @Before
    public void endEarlierApps() {
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** Signs up, makes the pool (50 m³, shutter cover) with the named devices and activates it. */
    protected void poolWith(String... deviceNames) {
        signUp(newEmail());
        pool = createPool("Garden pool");
        PoolEquipments.attach(pool, this::macOf, deviceNames);
        PoolConfiguration configuration = new PoolConfiguration();
        configuration.volume = 50;
        configuration.cover = PoolConfiguration.PoolCover.SHUTTER;
        app().poolService().savePoolConfiguration(configuration, null).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The pool with a Connect box and its cards: electrolyzer, pH, redox and temperature. */
    protected void poolWithConnect() {
        poolWith(DeviceName.CONNECT, DeviceName.ELECTROLYZER, DeviceName.PH_ME, DeviceName.REDOX, DeviceName.TEMPERATURE);
    }

    /** Launches the app and waits for the main screen with the cards' values. */
    protected void launchToMain() {
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
        assertTrue(host.screen(), host.waitForText("710", 30000));
        assertTrue(host.screen(), host.waitForText("Cover open", 30000)); // the widgets are laid out
    }

    /** Waits up to 60 s for the text on screen, failing with the screen's content. */
    protected void see(String text) {
        assertTrue("no \"" + text + "\" on\n" + host.screen(), host.waitForText(text, 60000));
    }

    /**
     * Drags the thumb of the shown dial (a circular seek bar starting at the top, clockwise) along
     * its arc from where it stands to this share of its turn.
     */
    protected void dial(double share) {
        CircularSeekBar dial = (CircularSeekBar) host.find("progressPercent");
        host.runUntil(h -> dial.getWidth() > 0, 5000);
        double from = dial.getProgress() / dial.getMax();
        int steps = (int) Math.ceil(Math.abs(share - from) / 0.05) + 1;
        float[] points = new float[2 * (steps + 2)]; // the finger rests on the target before it lifts
        for (int i = 0; i <= steps + 1; i++) {
            double angle = Math.toRadians(270 + 360 * (from + (share - from) * Math.min(i, steps) / steps));
            float radius = dial.getWidth() * 0.42f;
            points[2 * i] = dial.getWidth() / 2f + (float) (radius * Math.cos(angle));
            points[2 * i + 1] = dial.getHeight() / 2f + (float) (radius * Math.sin(angle));
        }
        host.drag(dial, points);
    }

    /** Slides the bar of the labelled seek bar (an app CalberaSeekBar, by id name) to this share of its range. */
    protected void slide(String seekBarId, double share) {
        SeekBar bar = host.find(seekBarId).findViewById(com.calbera.app.R.id.progress);
        host.runUntil(h -> bar.getWidth() > 0, 5000); // laid out at the next frame once shown
        float x = bar.getPaddingLeft() + (float) share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        host.drag(bar, x, bar.getHeight() / 2f, x, bar.getHeight() / 2f);
    }

    private String macOf(String name) {
        switch (name) {
            case DeviceName.CONNECT: return connectMac;
            case DeviceName.ELECTROLYZER: return selMac;
            case DeviceName.PH_ME: return phMac;
            case DeviceName.REDOX: return redoxMac;
            default: return temperatureMac;
        }
    }
}
