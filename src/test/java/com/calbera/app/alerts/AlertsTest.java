/*
 * Runs alert flows on a pool with a Connect device attached. In one, the empty pH- can alert is
 * cleared by declaring a new can. In the other, a low pH warning raised beside it lands in the
 * same pH group, and the worse of the two tints the main screen's info icon.
 */
package com.calbera.app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.phme.attributes.PhThresholdLimits;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.main.PoolTestCase;
import com.calbera.app.ui.main.alerts.AlertsActivity;
import com.calbera.app.ui.ph.PhSettingsActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

public class AlertsTest extends PoolTestCase {

    @Test
    public void emptyCanAlertIsResetByReplacingTheCan() {
        poolWithConnect();
        launchToMain();
        see("Your installation needs attention.");
        host.click("infoContainer");
        assertTrue(host.screen(), host.waitFor(AlertsActivity.class, 10000));
        see("pH- can is empty");
        // The alert's reset action leads to the pH settings, where a new can is declared.
        host.click("reinitDefault");
        assertTrue(host.screen(), host.waitFor(PhSettingsActivity.class, 10000)); // to replace the can
        see("Security timer");
        host.type("customCanReplaceValue", "20");
        host.click("changeCanButton");
        // Declaring the can returns to the alerts list.
        assertTrue(host.screen(), host.waitFor(AlertsActivity.class, 10000));
        host.back();
        // Back on the main screen, the status no longer asks for attention.
        see("good quality");
    }

    @Test
    public void alertsAreGroupedByCardAndTheWorstSetsTheColour() {
        poolWithConnect();
        launchToMain();
        // A low alert threshold above the measured pH 7.25: the card raises its low pH alarm.
        app().phActionService().setThreshold(new PhThresholdLimits(Ph.withMilliPh(7300), Ph.withMilliPh(7800)))
                .subscribeOn(Schedulers.io()).blockingAwait();
        host.run(12000); // the app polls the Connect for its cards' states every 10 s
        host.click("infoContainer");
        assertTrue(host.screen(), host.waitFor(AlertsActivity.class, 10000));
        see("pH low"); // a warning
        see("pH- can is empty"); // a danger
        assertTrue(host.screen(), host.find("phErrorsTitle") != null);
        // Only the pH card has alerts, so the electrolyzer and redox group titles must be absent.
        assertTrue(host.screen(), host.find("electrolyzerErrorsTitle") == null && host.find("redoxErrorsTitle") == null);
        host.back();
        ImageView icon = (ImageView) host.find("infoIcon");
        // A danger outranks a warning, so the info icon is tinted with the danger colour.
        assertEquals(ContextCompat.getColor(icon.getContext(), R.color.alertTypeDanger), icon.getImageTintList().getDefaultColor());
    }
}
