/*
 * Pairs a pH value with a flag for whether pH regulation is on. The no-argument constructor leaves
 * the flag false and the pH null.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.measure.Ph;

public class PhMeMeasureSensors extends PhMeCardAttribute {
    public boolean phRegulation;
    public Ph pH;

    public PhMeMeasureSensors() {

    }

    public PhMeMeasureSensors(boolean phRegulation, Ph pH) {
        this.phRegulation = phRegulation;
        this.pH = pH;
    }

    @Override
    public String toString() {
        return "\npHRegulation = " + phRegulation +
                "\npH = " + pH;
    }
}
