/*
 * Wraps a list of LogEvent entries so that a batch of log events can be passed as one redox
 * attribute.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.cards.common.LogEvent;

import java.util.List;

public class RedoxLogEventList extends RedoxCardAttribute {

    public List<LogEvent> events;

    public RedoxLogEventList() {
    }

    public RedoxLogEventList(List<LogEvent> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // events must be set first, because a null list makes this loop throw; an empty list
        // prints just a newline.
        for (LogEvent event : this.events) {
            stringBuilder.append(event.toString());
        }
        return "\n" + stringBuilder.toString();
    }

}
