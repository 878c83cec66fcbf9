/*
 * Turns a line data set into a step line. At each x where y changes, an extra point carrying the
 * previous y is added, so the line runs flat and then moves vertically.
 */
package com.calbera.app.ui.history.transform;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Transform data as a step line
 **/
public class StepTransformer implements LineTransformer {
    @Override
    public void transform(LineDataSet lineDataSet) {
        List<Entry> entries = new ArrayList<>();
        Entry previous = null;
        for (int i = 0; i < lineDataSet.getEntryCount(); i++) {
            Entry current = lineDataSet.getEntryForIndex(i);
            if (previous != null && previous.getY() != current.getY()) { // previous != current => transform to a step
                // Example: (0,1),(2,3) becomes (0,1),(2,1),(2,3), with both new points sharing x =
                // 2.
                entries.add(new Entry(current.getX(), previous.getY()));
            }
            entries.add(new Entry(current.getX(), current.getY()));
            previous = current;
        }
        // The new points were built first because the set is cleared before they are re-added in
        // order.
        lineDataSet.clear();
        for (Entry entry : entries) {
            lineDataSet.addEntryOrdered(entry);
        }
    }
}
