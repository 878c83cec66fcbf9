/*
 * Holds four voltage readings, one per cell numbered 1 to 4, with no checks on their values.
 * toString prints them in that order.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Volt;

public class ElectrolyzerMeasuringVoltage extends ElectrolyzerCardAttribute {

    public Volt cell1;
    public Volt cell2;
    public Volt cell3;
    public Volt cell4;

    public ElectrolyzerMeasuringVoltage() {
    }

    public ElectrolyzerMeasuringVoltage(Volt cell1, Volt cell2, Volt cell3, Volt cell4) {
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
    }

    @Override
    public String toString() {
        return "\ncell1 = " + cell1 +
                "\ncell2 = " + cell2 +
                "\ncell3 = " + cell3 +
                "\ncell4 = " + cell4;
    }
}
