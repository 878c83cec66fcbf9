/*
 * Tests the history screen on demo data and on data the box logs to the cloud, with the phone set
 * to UTC for each test and set back after it. openDemoHistory builds a demo pool and opens the
 * chart, previousDays steps back some days, and day() reads the shown date. With these, tests move
 * between days and check the chart's points, filtration areas and events list. Two static
 * HistoryPresenter calculations are also checked directly, on events built by pump().
 */
package com.calbera.app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calbera.app.AppTestCase;
import com.calbera.app.PoolEquipments;
import com.calbera.app.data.model.calbera.DeviceType;
import com.calbera.app.data.model.calbera.HistoryEvent;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.ui.history.CustomLineChartView;
import com.calbera.app.ui.history.HistoryActivity;
import com.calbera.app.ui.history.HistoryPresenter;
import com.calbera.app.ui.history.VerticalChartArea;
import com.calbera.app.ui.history.events.HistoryEventActivity;
import com.calbera.app.ui.main.MainActivity;

import com.github.mikephil.charting.data.LineDataSet;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The history of a pool: the demo's (res/raw/demo_history: 15 and 16 December 2026, UTC) and the
 * cloud's (logged by the Connect box stand-in). The phone is set to UTC so that days are the data's.
 */
public class HistoryTest extends AppTestCase {
    /**
     * The demo data's last day; tests step back from today to reach it.
     */
    private static final LocalDate DEMO_LAST_DAY = new LocalDate(2026, 12, 16);
    /**
     * The phone's zone before the test, set back in phoneZoneBack.
     */
    private TimeZone zone;

    @Before
    public void phoneInUtc() {
        zone = TimeZone.getDefault();
        // Both the java.util and the Joda default zones are set, so calendar days are UTC
        // whichever library computes them.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
    }

    @After
    public void phoneZoneBack() {
        // Both defaults are set back, so later tests in the same JVM do not run in UTC.
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    private CustomLineChartView openDemoHistory() {
        signUp(newEmail());
        createPool("Garden pool");
        // The demo is created before launch, so the app opens on its data.
        app().demoService().createDemo().subscribeOn(Schedulers.io()).blockingAwait();
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        host.click("historyButton");
        assertTrue(host.screen(), host.waitFor(HistoryActivity.class, 10000));
        // The header's actions come back once the sync has ended
        assertTrue(host.screen(), host.runUntil(h -> h.find("eventsButton").isEnabled(), 20000));
        // The chart view is returned so tests can read its data and areas directly.
        return (CustomLineChartView) host.find("chart");
    }

    private void previousDays(int days) {
        // Clicks the view directly each time, then runs the host once for 500 ms after all the
        // clicks; a count of zero or less clicks nothing.
        for (int i = 0; i < days; i++) host.find("previousDayButton").performClick();
        host.run(500);
    }

    @Test
    public void demoDayShowsChartWithFiltrationAreasMovesBetweenDaysAndListsEvents() {
        CustomLineChartView chart = openDemoHistory();
        // The days between the demo's last day and today are exactly the backward steps needed to
        // reach it.
        previousDays(Days.daysBetween(DEMO_LAST_DAY, LocalDate.now()).getDays());
        assertNotNull(host.screen(), host.findText("Wednesday 16 December 2026"));

        // The electrolyzer's hourly measures of the day, and the filtration areas between its pump
        // events (on 08:00-12:00 and 14:00-20:00), in seconds of the day
        assertEquals(24, chart.getData().getEntryCount());
        // Seconds of the day: 28800 to 43200 and 50400 to 72000, which is 4 h plus 6 h, the 10h00
        // shown below.
        assertEquals(Arrays.asList(new VerticalChartArea(8 * 3600f, 12 * 3600f), new VerticalChartArea(14 * 3600f, 20 * 3600f)),
                chart.areas);
        assertNotNull(host.screen(), host.findText("Filtration: 10h00"));
        assertTrue(chart.drawVerticalAreas);
        // The filtration icon switches the drawing of the areas off.
        host.click("filtrationIconView");
        assertFalse(chart.drawVerticalAreas);

        host.click("pH");
        assertEquals(24, chart.getData().getEntryCount());
        // The pH data set's last point, index 23, holds 7.19.
        assertEquals(7.19f, chart.getData().getDataSetByIndex(0).getEntryForIndex(23).getY(), 0.001f);

        // The day's pH events, then the day before's
        host.click("eventsButton");
        assertTrue(host.waitFor(HistoryEventActivity.class, 10000));
        assertTrue(host.screen(), host.waitForText("16/12/2026 16:10", 10000));
        // The events list shows only the chosen day; this event belongs to the day before.
        assertNull(host.screen(), host.findText("Can volume changed"));
        host.click("previousDayButton");
        assertNotNull(host.screen(), host.findText("Can volume changed"));
        assertNotNull(host.screen(), host.findText("15/12/2026 11:02"));

        // Back on the chart at the day the events showed
        host.back();
        assertTrue(host.waitFor(HistoryActivity.class, 10000));
        // Going back puts the chart on the day the events list had reached.
        assertNotNull(host.screen(), host.findText("Tuesday 15 December 2026"));
        assertEquals(24, chart.getData().getEntryCount());
    }

    @Test
    public void eventsPageByDayAndTypeAndStopAtToday() {
        openDemoHistory();
        host.click("eventsButton");
        assertTrue(host.waitFor(HistoryEventActivity.class, 10000));
        // Gives the events list a second to load before the shown day is read.
        host.run(1000);
        String today = day();
        // Today has no demo events.
        assertNotNull(host.find("noEvents"));
        host.click("nextDayButton");
        // The day cannot move past today, so the shown day stays the same.
        assertEquals(today, day());

        previousDays(Days.daysBetween(DEMO_LAST_DAY, LocalDate.now()).getDays());
        assertNull(host.find("noEvents"));
        // The electrolyzer's: its pump and mode events, none of the pH card's
        assertNotNull(host.screen(), host.findText("16/12/2026 08:00"));
        assertNotNull(host.screen(), host.findText("16/12/2026 15:20"));
        assertNull(host.screen(), host.findText("16/12/2026 09:30"));
        // The Redox filter lists its own events and hides the electrolyzer's.
        host.click("Redox");
        assertNotNull(host.screen(), host.findText("16/12/2026 10:45"));
        assertNull(host.screen(), host.findText("16/12/2026 08:00"));
    }

    @Test
    public void dayIsSyncedFromTheCloud() {
        signUp(newEmail());
        // The box, electrolyzer and pH card are attached directly, so the history comes from the
        // cloud and not from a demo.
        PoolEquipments.attach(createPool("Garden pool"), "Calbera_Connect", "Calbera_Sel", "Calbera_Ph_Me");
        host.launch();
        assertTrue(host.screen(), host.waitFor(MainActivity.class, 20000));
        // The Connect box logs its cards' measures to the cloud once it runs them
        assertTrue(host.screen(), host.waitForText("Missing accessories", 20000));
        // Dismisses the missing accessories dialog so the history button can be clicked.
        host.click("Cancel");
        host.click("historyButton");
        assertTrue(host.screen(), host.waitFor(HistoryActivity.class, 10000));
        CustomLineChartView chart = (CustomLineChartView) host.find("chart");
        assertTrue(host.screen(), host.runUntil(h -> chart.getData() != null, 20000));
        // So far one logged point each, for the electrolyzer and then for pH.
        assertEquals(1, chart.getData().getEntryCount());
        host.click("pH");
        assertEquals(1, chart.getData().getEntryCount());
        assertNotNull(host.screen(), host.findText("Garden pool"));

        // The day before the loaded ones is fetched and merged with them: back on today, each point once
        host.find("previousDayButton").performClick();
        // The events button is enabled again once the previous day's fetch has ended.
        assertTrue(host.screen(), host.runUntil(h -> h.find("eventsButton").isEnabled(), 20000));
        host.click("nextDayButton");
        LineDataSet day = chart.getData().getDataSetByIndex(0);
        Set<Float> times = new HashSet<>();
        for (int i = 0; i < day.getEntryCount(); i++) times.add(day.getEntryForIndex(i).getX());
        // No two entries share an x value, so merging the previous day added no duplicate of
        // today's points.
        assertEquals(times.size(), day.getEntryCount());
    }

    private String day() {
        return ((TextView) host.find("dayDisplay")).getText().toString();
    }

    /**
     * Builds an electrolyzer pump event at the given time, with the log time in whole seconds
     * truncated by the int cast.
     */
    private static HistoryEvent pump(DateTime at, int value) {
        return new HistoryEvent(new LogEvent((int) (at.getMillis() / 1000), LogEvent.EventType.ON_OFF_PUMP.bitValue, value, DeviceType.ELECTROLYZER),
                DeviceType.ELECTROLYZER);
    }

    @Test
    public void filtrationTimeIsCountedWithinTheDay() {
        DateTime day = new DateTime(2026, 6, 10, 0, 0);
        // Off since the evening before, on at 03:00, off again at 21:00
        List<HistoryEvent> events = Arrays.asList(pump(day.minusHours(2), 1), pump(day.plusHours(3), 0),
                pump(day.plusHours(21), 1), pump(day.plusDays(1).plusHours(1), 0));
        // A time inside the day picks two events for that day; with them the pump ran from 03:00
        // to 21:00, 18 × 3600 = 64800 s.
        List<HistoryEvent> ofDay = HistoryPresenter.getOnOffPumps(events, day.plusHours(12));
        assertEquals(2, ofDay.size());
        assertEquals(18 * 3600, HistoryPresenter.calculateDuration(ofDay, day));

        // Today, a pump still on counts up to now
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // A single event one second after midnight today, with no later one.
        List<HistoryEvent> sinceMidnight = HistoryPresenter.getOnOffPumps(Arrays.asList(pump(today.plusSeconds(1), 0)), today);
        // Seconds from 00:00:01 to now; the delta of 2 s covers the time taken between this line
        // and the call.
        long expected = (DateTime.now().getMillis() - today.getMillis()) / 1000 - 1;
        assertEquals(expected, HistoryPresenter.calculateDuration(sinceMidnight, today), 2);
    }
}
