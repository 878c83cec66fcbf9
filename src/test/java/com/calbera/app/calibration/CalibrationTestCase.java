package com.calbera.app.calibration;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calbera.app.AppTestCase;
import com.calbera.app.data.dao.calbera.rtower.models.AttachPoolEquipment;
import com.calbera.app.data.model.calbera.PoolAccessory;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.ui.main.MainActivity;

import org.junit.Before;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

/**
 * A signed-in user whose pool (with its volume) has a Connect box and pH, redox and temperature
 * cards, set up through the app's services; the cards answer through the Connect box stand-in.
 * Their probes read 7.25 for a pH of 7.10, 710 mV for 680 mV and 26.5 °C for 25.5 °C until
 * calibrated.
 */
abstract class CalibrationTestCase extends AppTestCase {
    /** How much faster the calibrations' two-minute countdowns run while the user waits. */
    static final int FAST = 20;

    Pool pool;
    String cards;

    @Before
    public void poolWithCards() {
        // The work an earlier test's app left on Rx's threads ends, as with its process (its timers
        // would take this app's MQTT commands).
        Schedulers.shutdown();
        Schedulers.start();
        signUp(newEmail());
        pool = createPool("Calibrated pool");
        app().poolService().setActivePool(pool.id).subscribeOn(Schedulers.io()).blockingGet();
        PoolConfiguration configuration = new PoolConfiguration();
        configuration.volume = 50;
        app().poolService().savePoolConfiguration(configuration, null).subscribeOn(Schedulers.io()).blockingAwait();
        cards = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        attach("0001", "Calbera_Connect");
        attach("0002", "Calbera_Ph_Me");
        attach("0003", "Calbera_Redox");
        attach("0004", "Calbera_Temp");
    }

    private void attach(String suffix, String name) {
        app().poolService().attachPoolEquipment(pool.id, new AttachPoolEquipment(cards + suffix, "1234", name))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /** From the app's start to the main screen showing the cards' measures. */
    void openMainScreen() {
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
        // No sensor of the pool has its accessory declared yet: the app offers to add them.
        assertTrue(host.screen(), host.waitForText("Missing accessories", 30000));
        host.click("Cancel");
        assertTrue(host.screen(), host.waitForText("7.3", 60000));
    }

    /** The user taps the settings of the widget on the main screen, then the calibration button. */
    void openCalibrationFrom(Class<? extends Activity> settings) {
        host.click("settingsButton");
        assertTrue(host.screen(), host.waitFor(settings, 10000));
        assertTrue(host.screen(), host.runUntil(h -> h.find("loadingView") == null, 20000));
        host.click("calibrateSensorButton");
    }

    /** An automatic measure: the user starts it and waits out its countdown. */
    void measure(String step, String then) {
        host.fastClock(FAST);
        host.click(step);
        assertTrue(host.screen(), host.waitForText(then, 30000));
        host.fastClock(1);
    }

    /** Back on the main screen, which shows the card's measure once it is read again. */
    void backToMain(String measure) {
        host.back();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText(measure, 30000));
    }

    /** The accessories of a card of the pool, read back from the REST replacement through the app. */
    List<PoolAccessory> accessories(String suffix) {
        return app().poolService().getEquipmentAccessories(pool.id, cards + suffix).subscribeOn(Schedulers.io()).blockingGet();
    }
}
