/*
 * Holds the minimum and maximum redox thresholds as Volt values; RedoxThresholdLimitsAction needs
 * both to be non-null before it can write them.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.measure.Volt;

public class RedoxThresholdLimits extends RedoxCardAttribute {

    public Volt minThreshold;
    public Volt maxThreshold;

    public RedoxThresholdLimits() {
    }

    public RedoxThresholdLimits(Volt minThreshold, Volt maxThreshold) {
        this.minThreshold = minThreshold;
        this.maxThreshold = maxThreshold;
    }

    @Override
    public String toString() {
        return "\nminThreshold = " + minThreshold + "\nmaxThreshold = " + maxThreshold;
    }
}
