/*
 * Groups HistoryEvents into a span on a chart x axis measured in event timestamps. The first event
 * sets the type and the start. The end is the last event's timestamp, or the start plus
 * MIN_X_SIZE_SECONDS when the entry holds only one event, so a lone event still gets width.
 * containsX tests an x value against that span, and getColor maps the type to a color resource.
 */
package com.calbera.app.data.model.calbera.events;

import com.calbera.app.R;
import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.calbera.HistoryEvent;

import java.util.ArrayList;
import java.util.List;

public class LogEventEntry {
    /**
     * The minimum width given to a single event, e.g. start 1000 gives end 1100.
     */
    private static final int MIN_X_SIZE_SECONDS = 100;

    /**
     * Callers append to this list, and start and end read its first and last entries, so the span
     * is meaningful only if events are appended in timestamp order.
     */
    public final List<HistoryEvent> events = new ArrayList<>();
    public LogEvent.EventType type;

    /**
     * firstEvent and its sourceEvent must be non-null; type is taken from this event alone.
     */
    public LogEventEntry(HistoryEvent firstEvent) {
        this.type = firstEvent.sourceEvent.type;
        this.events.add(firstEvent);
    }

    public int getStartX() {
        // Throws IndexOutOfBoundsException if the list has been emptied.
        return events.get(0).sourceEvent.timestamp;
    }

    public int getEndX() {
        // Events at 1000 and 1040 give an end of 1040, not 1100, so a two-event entry can be
        // narrower than a single-event one.
        if (events.size() > 1) return getLast().sourceEvent.timestamp;
        else return events.get(0).sourceEvent.timestamp + MIN_X_SIZE_SECONDS;
    }

    public HistoryEvent getLast() {
        // Returns null on an empty list, though getStartX and getEndX would throw before reaching
        // that case.
        if (events.size() == 0) return null;
        return events.get(events.size() - 1);
    }

    public boolean isComplete() {
        return true;
    }

    public int getColor() {
        // The first matching branch wins. A type listed nowhere gets chartColorEvent0 and UNKNOWN
        // gets primaryText. After the first test, isOneOf is called on type, so type must be
        // non-null past this point.
        if (type == LogEvent.EventType.ON_OFF_PUMP) {
            return R.color.chartColorEvent1;
        } else if (type.isOneOf(LogEvent.EventType.CHANGE_MODE, LogEvent.EventType.CAN_VOLUME)) {
            return R.color.chartColorEvent2;
        } else if (type.isOneOf(LogEvent.EventType.CHANGE_CONSIGNE, LogEvent.EventType.CONSIGNE_PH, LogEvent.EventType.CONSIGNE_REDOX)) {
            return R.color.chartColorEvent3;
        } else if (type.isOneOf(LogEvent.EventType.SALINITY, LogEvent.EventType.LOW_PH, LogEvent.EventType.LOW_REDOX)) {
            return R.color.chartColorEvent4;
        } else if (type.isOneOf(LogEvent.EventType.ELECTRODE_AGING, LogEvent.EventType.ACTIVE_PID_TIME)) {
            return R.color.chartColorEvent5;
        } else if (type.isOneOf(LogEvent.EventType.TEMPERATURE_MOS, LogEvent.EventType.INACTIVE_PID_TIME)) {
            return R.color.chartColorEvent6;
        } else if (type.isOneOf(LogEvent.EventType.TEMPERATURE_BOX, LogEvent.EventType.HIGH_PH, LogEvent.EventType.HIGH_REDOX)) {
            return R.color.chartColorEvent7;
        } else if (type.isOneOf(LogEvent.EventType.ENABLE_THERMO_REGULATION, LogEvent.EventType.COEFF_A)) {
            return R.color.chartColorEvent8;
        } else if (type.isOneOf(LogEvent.EventType.COEFF_A0)) {
            return R.color.chartColorEvent9;
        } else if (type.isOneOf(LogEvent.EventType.COEFF_B)) {
            return R.color.chartColorEvent10;
        } else if (type.isOneOf(LogEvent.EventType.COEFF_B0)) {
            return R.color.chartColorEvent11;
        } else if (type.isOneOf(LogEvent.EventType.WANTED_CHLORE_CORRECTION, LogEvent.EventType.WANTED_PH_CORRECTION)) {
            return R.color.chartColorEvent12;
        } else if (type.isOneOf(LogEvent.EventType.UNKNOWN)) {
            return R.color.primaryText;
        } else {
            return R.color.chartColorEvent0;
        }
    }

    public boolean containsX(float x) {
        int start = getStartX();
        int end = getEndX();
        // Both ends are inclusive: for a single event at 1000, x = 1100 is inside and 1100.5 is
        // not.
        return start <= x && end >= x;
    }
}
