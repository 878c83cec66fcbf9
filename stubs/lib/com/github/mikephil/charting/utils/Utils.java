/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: the one unit helper the
 * stand-in's components share.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
