/*
 * Holds two running-hour counters for the electrolyzer card, equipment hours and electrolysis
 * hours; both are plain ints that start at zero with the no-argument constructor, and toString
 * prints each on its own line.
 */
package com.calbera.app.data.model.cards.sel.attributes;

public class ElectrolyzerRunning extends ElectrolyzerCardAttribute {
    public int equipmentRunningHours;
    public int electrolyzeRunningHours;

    public ElectrolyzerRunning() {
    }

    public ElectrolyzerRunning(int equipmentRunningHours, int electrolyzeRunningHours) {
        this.equipmentRunningHours = equipmentRunningHours;
        this.electrolyzeRunningHours = electrolyzeRunningHours;
    }

    @Override
    public String toString() {
        return "\nequipmentRunningHours = " + equipmentRunningHours +
                "\nelectrolyzeRunningHours = " + electrolyzeRunningHours;
    }
}
