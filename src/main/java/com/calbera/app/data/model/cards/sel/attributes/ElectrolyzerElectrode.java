/*
 * Describes the installed electrode: radial or not, maximum current and serial number.
 * fromPoolAccessory builds it from stored accessory data and derives the radial flag from the
 * serial prefix. getAlarmThresholds then turns that flag into the matching threshold preset.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Ampere;
import com.calbera.app.data.model.calbera.PoolAccessory;

public class ElectrolyzerElectrode extends ElectrolyzerCardAttribute {

    public boolean radialElectrode = false;
    /**
     * Stays at 2000 mA when the no-arg constructor is used.
     */
    public Ampere maxCourant = Ampere.withMillisAmperes(2000);
    public String serialNbElectrode;

    public ElectrolyzerElectrode() {
    }

    public ElectrolyzerElectrode(boolean radialElectrode, Ampere maxCourant, String serialNbElectrode) {
        this.radialElectrode = radialElectrode;
        this.maxCourant = maxCourant;
        this.serialNbElectrode = serialNbElectrode;
    }

    @Override
    public String toString() {
        return "\nradialElectrode = " + radialElectrode +
                "\nmaxCourant = " + maxCourant +
                "\nserialNbElectrode = " + serialNbElectrode;
    }

    public static ElectrolyzerElectrode fromPoolAccessory(String pairedElectrolyzerSerialNumber, PoolAccessory poolAccessory) {
        ElectrolyzerElectrode electrode = new ElectrolyzerElectrode();
        electrode.serialNbElectrode = pairedElectrolyzerSerialNumber;
        electrode.maxCourant = new Ampere(poolAccessory.configuration.current.floatValue());
        // Must run after serialNbElectrode is set, because the prefix test reads that field.
        electrode.radialElectrode = electrode.isSerialMatchesRadialElectrode();
        return electrode;
    }

    /**
     * True only when the serial starts with "F23" after trimming spaces, e.g. " F23-001"; a null
     * serial gives false.
     */
    public boolean isSerialMatchesRadialElectrode() {
        return serialNbElectrode != null && serialNbElectrode.trim().startsWith("F23");
    }

    public ElectrolyzerAlarmThreshold getAlarmThresholds() {
        // Reads the stored radialElectrode flag rather than re-testing the serial, so a flag set
        // by hand decides the preset.
        return radialElectrode ?
                ElectrolyzerAlarmThreshold.getThresholdsForRadialElectrode() :
                ElectrolyzerAlarmThreshold.getThresholdsForStandardElectrode();
    }
}
