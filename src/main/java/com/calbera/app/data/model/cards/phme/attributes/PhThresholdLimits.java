/*
 * Carries the lower and upper pH thresholds as a pair of Ph values. Nothing here checks that the
 * minimum is below the maximum, and both stay null after the no-argument constructor.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.measure.Ph;

public class PhThresholdLimits extends PhMeCardAttribute {
    public Ph minThreshold;
    public Ph maxThreshold;

    public PhThresholdLimits() {
    }
    public PhThresholdLimits(Ph minThreshold, Ph maxThreshold) {
        this.minThreshold = minThreshold;
        this.maxThreshold = maxThreshold;
    }

    @Override
    public String toString() {
        return "\nminThreshold = " + minThreshold + "\nmaxThreshold = " + maxThreshold;
    }
}
