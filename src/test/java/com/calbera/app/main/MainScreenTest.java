/*
 * Drives the app's main screen on a pool built by this package's PoolTestCase. Each test sets up
 * the pool's equipments, launches the app and waits for MainActivity, then reads values off the
 * widgets or moves a setpoint dial and checks what comes back. Tests with a Connect box go through
 * launchToMain, which waits for the cards' values before any check. The offline test instead runs
 * a set time, because no value should ever arrive. The weather and clock tests follow clicks out
 * to WeatherActivity or to a launcher intent the host records.
 */
package com.calbera.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calbera.app.R;
import com.calbera.app.data.dao.calbera.rtower.models.CreatePool;
import com.calbera.app.data.model.calbera.DeviceName;
import com.calbera.app.ui.main.MainActivity;
import com.calbera.app.ui.weather.WeatherActivity;

import io.reactivex.schedulers.Schedulers;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import org.junit.Test;

public class MainScreenTest extends PoolTestCase {

    @Test
    public void cardsBehindTheConnectShowOnTheMainScreen() {
        poolWithConnect();
        launchToMain();
        see("60 %"); // electrolyzer production
        see("7.3"); // pH bubble
        see("26.5 °C"); // water temperature from the temperature card
        see("km/h"); // weather strip
        see("Your installation needs attention."); // alerts strip: the pH card has no can declared
        // connectStatus shows here with a Connect among the equipments, and is absent in the
        // offline test below.
        assertEquals(View.VISIBLE, host.find("connectStatus").getVisibility());
        assertTrue(host.find("offlineBleWidget1") == null); // a Connect hides the BLE offline marks
    }

    @Test
    public void cardsWithoutConnectNorBluetoothShowOffline() {
        // With no Connect and no Bluetooth link, the cards can only be shown as offline.
        poolWith(DeviceName.ELECTROLYZER, DeviceName.PH_ME, DeviceName.REDOX);
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
        // A wait for text cannot prove that something is absent, so the host runs a set five
        // seconds before the absence checks.
        host.run(5000);
        assertTrue(host.screen(), host.find("offlineBleWidget1") != null && host.find("offlineBleWidget2") != null);
        assertTrue(host.screen(), host.find("connectStatus") == null);
        // Neither the value the Connect tests wait for nor the electrolyzer's production reached
        // the screen.
        assertTrue(host.screen(), host.findText("710") == null && host.findText("60 %") == null);
    }

    @Test
    public void electrolyzerProductionSetOnTheDialComesBackFromTheCard() {
        poolWithConnect();
        launchToMain();
        // Moving the dial on its own only offers the hold-to-validate button; the card gets the
        // value once that button is held for 4 s.
        dial(0.8);
        see("Hold to validate");
        host.press("validateConsigneButton", 4000);
        see("80 %"); // the production the card now runs at
        // The button is gone once the held value has been sent.
        assertTrue(host.screen(), host.findText("Hold to validate") == null);
    }

    @Test
    public void setpointDialsStepWithinTheirRanges() {
        poolWithConnect();
        launchToMain();
        // 0.83 of the turn is 83 on the 0 to 100 dial, and the nearest 5 % step is 85.
        dial(0.83);
        see("85 %"); // the electrolyzer's production goes by 5 %
        // 0.996 rather than 1.0: in dial() a full turn ends at 270 + 360 degrees, the same point
        // as the start, so the drag stops just short of it.
        dial(0.996);
        see("100 %");
        host.click("buttonWidget2");
        CircularSeekBar redox = (CircularSeekBar) host.find("progressPercent");
        // dial() reads getMax() to find where the thumb starts, so the redox range must be in
        // place before any drag.
        assertTrue(host.runUntil(h -> redox.getMax() == 200, 20000)); // between the alert thresholds, 600 to 800 mV
        // 0.004 of the 200 mV range is 0.8 mV, so the thumb sits at the bottom, 600 mV.
        dial(0.004);
        see("600 mV");
        dial(0.996);
        // 0.996 of 200 is 199.2 mV above 600, which comes out as the top, 800 mV.
        see("800 mV");
    }

    @Test
    public void weatherStripOpensTheForecast() {
        poolWithConnect();
        launchToMain();
        host.click("weatherIcon");
        assertTrue(host.screen(), host.waitFor(WeatherActivity.class, 10000));
        see("1 Rue de la Paix, Paris");
        // Only the format of each of the four forecast slots is checked: an hh:mm hour and a
        // temperature ending in °C.
        for (String slot : new String[] {"weather0", "weather1", "weather2", "weather3"}) {
            TextView hour = host.find(slot).findViewById(R.id.weatherHour);
            TextView temperature = host.find(slot).findViewById(R.id.weatherHourTemperature);
            assertTrue(host.screen(), hour.getText().toString().matches("\\d\\d:\\d\\d"));
            assertTrue(host.screen(), temperature.getText().toString().endsWith("°C"));
        }
    }

    /** A pool made without an address (none is asked for a pool set up with its Connect box first) has no forecast. */
    @Test
    public void weatherScreenOpensForAPoolWithoutAddress() {
        signUp(newEmail());
        CreatePool withoutAddress = new CreatePool();
        withoutAddress.name = "Garden pool";
        // The pool is made straight through the service with only a name, so it has neither an
        // address nor equipments.
        app().poolService().createPool(withoutAddress).subscribeOn(Schedulers.io()).blockingGet();
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
        host.click("weatherIcon");
        assertTrue(host.screen(), host.waitFor(WeatherActivity.class, 10000));
        // After two seconds for the forecast to load or fail, the screen must still be
        // WeatherActivity.
        host.run(2000);
        assertTrue(host.screen(), host.activity() instanceof WeatherActivity);
    }

    @Test
    public void clockWidgetOpensTheClockApp() {
        // The package is installed in the host before launch, so the settings button below has an
        // app to open.
        host.installApp("com.nextpool.connected_pool");
        poolWithConnect();
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 30000));
        see("710"); // the widgets are laid out; the clock needs no card's value
        host.click("buttonWidget3"); // the clock's bubble, after pH and redox
        host.click("settingsButton");
        // The last intent the host recorded is the one the settings button started.
        Intent started = host.systemIntents().get(host.systemIntents().size() - 1);
        assertEquals("com.nextpool.connected_pool", started.getComponent().getPackageName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
