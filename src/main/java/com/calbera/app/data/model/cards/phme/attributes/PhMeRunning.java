/*
 * Holds two running-hour counters, one for the equipment and one for the pump.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhMeRunning extends PhMeCardAttribute {
    public int equipmentRunningHours;
    public int pumpRunningHours;

    public PhMeRunning() {

    }

    public PhMeRunning(int equipmentRunningHours, int pumpRunningHours) {
        this.equipmentRunningHours = equipmentRunningHours;
        this.pumpRunningHours = pumpRunningHours;
    }

    @Override
    public String toString() {
        // The pump counter is printed under the label phRunningHours.
        return "\nequipmentRunningHours = " + equipmentRunningHours +
                "\nphRunningHours = " + pumpRunningHours;
    }

}
