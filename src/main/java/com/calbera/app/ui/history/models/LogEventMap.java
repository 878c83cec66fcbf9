/*
 * Groups history events by their source event type into log entries: a new event joins the type's
 * last entry while that entry is incomplete, and otherwise starts a new entry. Every entry is also
 * kept in one list in creation order. getOptimizedEntryLines packs that list greedily into rows of
 * non-overlapping entries, and getEntriesAtX then searches those rows for the entries covering an
 * x position.
 */
package com.calbera.app.ui.history.models;

import com.calbera.app.data.model.cards.common.LogEvent;
import com.calbera.app.data.model.calbera.HistoryEvent;
import com.calbera.app.data.model.calbera.events.LogEventEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogEventMap {
    /**
     * Per-type entry lists; only the last entry of each list can still receive events.
     */
    private final HashMap<LogEvent.EventType, List<LogEventEntry>> map = new HashMap<>();
    /**
     * Entries of all types, in the order they were created.
     */
    private final List<LogEventEntry> orderedEntries = new ArrayList<>();

    public LogEventMap() {}

    public LogEventMap(List<HistoryEvent> events) {
        for (HistoryEvent event : events) {
            addEvent(event);
        }
    }

    public void clear() {
        orderedEntries.clear();
        map.clear();
    }

    public List<LogEventEntry> addEvent(HistoryEvent historyEvent) {
        List<LogEventEntry> entries = map.get(historyEvent.sourceEvent.type);
        if (entries == null) {
            entries = new ArrayList<>();
            map.put(historyEvent.sourceEvent.type, entries);
            addEvent(entries, historyEvent);
            return entries;
        } else {
            // Never empty here, because a list is only stored in the map together with its first
            // entry.
            LogEventEntry last = entries.get(entries.size() - 1);
            if (last.isComplete()) {
                addEvent(entries, historyEvent);
            } else {
                // An incomplete entry absorbs the event, so no new entry is created and
                // orderedEntries is unchanged.
                last.events.add(historyEvent);
            }
            return entries;
        }
    }

    private void addEvent(List<LogEventEntry> entries, HistoryEvent event) {
        LogEventEntry entry = new LogEventEntry(event);
        entries.add(entry);
        orderedEntries.add(entry);
    }

    /**
     * Greedy first-fit: each entry goes on the first row whose last entry is complete and ends at
     * or before this entry's start, or opens a new row. An incomplete last entry blocks its row
     * for the rest of the pass. Example: A [0,5], B [3,8], C [6,9] gives rows [A, C] and [B].
     */
    public List<List<LogEventEntry>> getOptimizedEntryLines() {
        List<List<LogEventEntry>> lines = new ArrayList<>();
        for (LogEventEntry entry : orderedEntries) {
            boolean isAdded = false;
            for (List<LogEventEntry> line : lines) {
                LogEventEntry lastEntry = line.get(line.size() - 1);
                if (lastEntry.isComplete() && lastEntry.getEndX() <= entry.getStartX()) {
                    line.add(entry);
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                List<LogEventEntry> linesAdd = new ArrayList<>();
                linesAdd.add(entry);
                lines.add(linesAdd);
            }
        }
        return lines;
    }

    /**
     * Scans every row, so a single x can match several entries.
     */
    public static List<LogEventEntry> getEntriesAtX(List<List<LogEventEntry>> lines, float x) {
        List<LogEventEntry> entries = new ArrayList<>();
        for (List<LogEventEntry> line : lines) {
            for (LogEventEntry entry : line) {
                // An incomplete entry counts as covering every x from its start onward.
                if (entry.containsX(x) || (!entry.isComplete() && entry.getStartX() <= x)) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }
}
