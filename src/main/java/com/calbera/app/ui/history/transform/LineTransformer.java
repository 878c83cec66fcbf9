/*
 * Rewrites the entries of a line data set in place.
 */
package com.calbera.app.ui.history.transform;

import com.github.mikephil.charting.data.LineDataSet;

public interface LineTransformer {
    void transform(LineDataSet lineDataSet);
}
