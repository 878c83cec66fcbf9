/*
 * Holds the salinity check settings of the electrolyzer card, namely a duration T1, two voltages
 * S1 and S2 and an int forcing field, plus a salinity reading in grams per liter. The unit-typed
 * fields stay null after the no-argument constructor, and toString then prints them as "null".
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Seconds;
import com.calbera.app.data.model.measure.Volt;

public class ElectrolyzerSalinity extends ElectrolyzerCardAttribute {
    public Seconds checkSalinityT1;
    public Volt checkSalinityS1;
    public Volt checkSalinityS2;
    public int measureForcing;

    public GramPerLiter salinityValue;

    public ElectrolyzerSalinity() {
    }

    public ElectrolyzerSalinity(Seconds checkSalinityT1, Volt checkSalinityS1, Volt checkSalinityS2, int measureForcing, GramPerLiter salinityValue) {
        this.checkSalinityT1 = checkSalinityT1;
        this.checkSalinityS1 = checkSalinityS1;
        this.checkSalinityS2 = checkSalinityS2;
        this.measureForcing = measureForcing;
        this.salinityValue = salinityValue;
    }

    @Override
    public String toString() {
        return "\ncheckSalinityT1 = " + checkSalinityT1 +
                "\ncheckSalinityS1 = " + checkSalinityS1 +
                "\ncheckSalinityS2 = " + checkSalinityS2 +
                "\nmeasureForcing = " + measureForcing +
                "\nsalinityValue = " + salinityValue;
    }

}
