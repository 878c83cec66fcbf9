/*
 * Holds three voltage alarm thresholds for the electrolyzer card and supplies two fixed presets,
 * one per electrode kind. ElectrolyzerElectrode.getAlarmThresholds picks between them using its
 * radialElectrode flag, and each preset call builds a new instance.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Volt;

/**
 * Seuils définis en fonction du type d'électrode mais fixés pour certaine plage
 */
public class ElectrolyzerAlarmThreshold extends ElectrolyzerCardAttribute {

    public Volt alarmThreshold1;
    public Volt alarmThreshold2;
    public Volt alarmThreshold3;

    public ElectrolyzerAlarmThreshold() {
    }

    public ElectrolyzerAlarmThreshold(Volt alarmThreshold1, Volt alarmThreshold2, Volt alarmThreshold3) {
        this.alarmThreshold1 = alarmThreshold1;
        this.alarmThreshold2 = alarmThreshold2;
        this.alarmThreshold3 = alarmThreshold3;
    }

    @Override
    public String toString() {
        return "\nalarmThreshold1 = " + alarmThreshold1 +
                "\nalarmThreshold2 = " + alarmThreshold2 +
                "\nalarmThreshold3 = " + alarmThreshold3;
    }

    /**
     * Standard preset, in millivolts: 11500, 10500 and 3000.
     */
    public static ElectrolyzerAlarmThreshold getThresholdsForStandardElectrode() {
        return new ElectrolyzerAlarmThreshold(
                Volt.withMillisVolts(11500), Volt.withMillisVolts(10500), Volt.withMillisVolts(3000));
    }

    /**
     * Radial preset: 13500 and 13000 mV for the first two thresholds, while the third keeps the
     * standard 3000 mV.
     */
    public static ElectrolyzerAlarmThreshold getThresholdsForRadialElectrode() {
        return new ElectrolyzerAlarmThreshold(
                Volt.withMillisVolts(13500), Volt.withMillisVolts(13000), Volt.withMillisVolts(3000));
    }
}
