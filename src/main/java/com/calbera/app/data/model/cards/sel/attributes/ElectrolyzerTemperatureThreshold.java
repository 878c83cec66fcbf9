/*
 * Holds three temperature thresholds for the electrolyzer card: an upper limit, a lower alert
 * level and a lower limit. No order between them is enforced here, all three are null after the
 * no-argument constructor, and toString prints each on its own line.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Temperature;

public class ElectrolyzerTemperatureThreshold extends ElectrolyzerCardAttribute {
    public Temperature maxLimit;
    public Temperature minAlert;
    public Temperature minLimit;

    public ElectrolyzerTemperatureThreshold() {
    }

    public ElectrolyzerTemperatureThreshold(Temperature maxLimit, Temperature minAlert, Temperature minLimit) {
        this.maxLimit = maxLimit;
        this.minAlert = minAlert;
        this.minLimit = minLimit;
    }

    @Override
    public String toString() {
        return "\nmaxLimit = " + maxLimit +
                "\nminAlert = " + minAlert +
                "\nminLimit = " + minLimit;
    }
}
