/*
 * Holds two production percentages, one for the shutter and one for boost, set together by the
 * constructor and printed by toString.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Percent;

public class ElectrolyzerModeSetup extends ElectrolyzerCardAttribute {

    public Percent shutterProduction;
    public Percent boostProduction;

    public ElectrolyzerModeSetup() {
    }

    public ElectrolyzerModeSetup(Percent shutterProduction, Percent boostProduction) {
        this.shutterProduction = shutterProduction;
        this.boostProduction = boostProduction;
    }

    @Override
    public String toString() {
        return "\nshutterProduction = " + shutterProduction +
                "\nboostProduction = " + boostProduction;
    }
}
