/*
 * Wraps a LogEvent list and prints it by concatenating each event's toString.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

import com.calbera.app.data.model.cards.common.LogEvent;

import java.util.List;

public class TemperatureLogEventList extends TemperatureCardAttribute {

    public List<LogEvent> events;

    public TemperatureLogEventList() {
    }

    public TemperatureLogEventList(final List<LogEvent> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();

        // Needs events set: the no-argument constructor leaves it null, and this loop would then
        // throw; an empty list prints a lone newline.
        for (LogEvent event : this.events) {
            builder.append(event.toString());
        }

        return "\n" + builder.toString();
    }
}
