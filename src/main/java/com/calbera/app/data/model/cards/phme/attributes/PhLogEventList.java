/*
 * Wraps the list of log events read from the card; toString joins each event's own text.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.cards.common.LogEvent;

import java.util.List;

public class PhLogEventList extends PhMeCardAttribute {
    public List<LogEvent> events;

    public PhLogEventList() {

    }

    public PhLogEventList(List<LogEvent> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        StringBuilder eventStr = new StringBuilder();
        // events must be non-null here; an empty list prints only a newline.
        for (LogEvent event : events) {
            eventStr.append(event.toString());
        }
        return "\n" + eventStr.toString();
    }
}
