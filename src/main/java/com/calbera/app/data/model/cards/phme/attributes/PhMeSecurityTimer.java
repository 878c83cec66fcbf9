/*
 * Wraps a timer duration in Seconds and offers getRange, which maps a value to a fixed pair of
 * bounds.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import android.util.Pair;

import com.calbera.app.data.model.measure.Seconds;

public class PhMeSecurityTimer extends PhMeCardAttribute {
    public Seconds timer;

    public PhMeSecurityTimer() {

    }

    public PhMeSecurityTimer(Seconds timer) {
        this.timer = timer;
    }

    /**
     * Bands are checked from the smallest upward. A value of 30 gives (40, 220), negatives give
     * (20, 140), and 140 or more gives (150, 880). NaN also gives (150, 880) because every
     * comparison fails. In each pair the first value is below the second.
     */
    public static Pair<Float, Float> getRange(float value) {
        if (value < 25) {
            return new Pair<>(20f, 140f);
        } else if (value < 40) {
            return new Pair<>(40f, 220f);
        } else if (value < 60) {
            return new Pair<>(60f, 330f);
        } else if (value < 80) {
            return new Pair<>(80f, 440f);
        } else if (value < 100) {
            return new Pair<>(100f, 550f);
        } else if (value < 120) {
            return new Pair<>(120f, 660f);
        } else if (value < 140) {
            return new Pair<>(140f, 770f);
        } else {
            return new Pair<>(150f, 880f);
        }
    }

    @Override
    public String toString() {
        return "\nsecurityTimer = " + timer;
    }
}
