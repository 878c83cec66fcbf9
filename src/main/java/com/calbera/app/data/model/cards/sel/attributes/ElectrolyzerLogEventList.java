/*
 * Wraps the list of log events read from the card; toString concatenates each event's own text
 * after a leading newline.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.cards.common.LogEvent;

import java.util.List;

public class ElectrolyzerLogEventList extends ElectrolyzerCardAttribute {

    public List<LogEvent> events;

    public ElectrolyzerLogEventList() {
    }

    public ElectrolyzerLogEventList(List<LogEvent> events) {
        this.events = events;
    }

    /**
     * Needs events to be set first, because the no-arg constructor leaves it null.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        for (LogEvent event : events) {
            str.append(event.toString());
        }
        return "\n" + str.toString();
    }
}
