/*
 * Thins a line data set by dropping the interior points of runs of equal y values. The first and
 * last point of each run are kept, so horizontal stretches keep both ends.
 */
package com.calbera.app.ui.history.transform;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Merge data to make it smaller
 **/
public class MergeTransformer implements LineTransformer {
    @Override
    public void transform(LineDataSet lineDataSet) {
        List<Entry> entries = new ArrayList<>();
        Entry previous = null;
        int len = lineDataSet.getEntryCount();
        for (int i = 0; i < len; i++) {
            Entry entry = lineDataSet.getEntryForIndex(i);
            Entry next;
            if ((i + 1) < len) {
                next = lineDataSet.getEntryForIndex(i + 1);
            } else {
                next = null;
            }
            // A point is kept when it is the first or last point, or differs in y from either
            // neighbour. Example: y values 1,1,1,2 keep indexes 0, 2 and 3.
            if (previous == null || previous.getY() != entry.getY() || next == null || next.getY() != entry.getY()) {
                entries.add(new Entry(entry.getX(), entry.getY()));
            }
            previous = entry;
        }
        // The kept points were copied first because the set is cleared before they are re-added.
        lineDataSet.clear();
        for (Entry entry : entries) {
            lineDataSet.addEntryOrdered(entry);
        }
    }
}
