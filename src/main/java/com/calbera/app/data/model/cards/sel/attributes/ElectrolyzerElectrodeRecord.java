/*
 * Holds an electrode's serial number and installation date, both as plain integers.
 */
package com.calbera.app.data.model.cards.sel.attributes;

public class ElectrolyzerElectrodeRecord extends ElectrolyzerCardAttribute {

    /**
     * A numeric serial, unlike the String serial held by ElectrolyzerElectrode.
     */
    public int electrodeSerialNumber;
    public int electrodeInstallationDate;

    public ElectrolyzerElectrodeRecord() {
    }

    public ElectrolyzerElectrodeRecord(int electrodeSerialNumber, int electrodeInstallationDate) {
        this.electrodeSerialNumber = electrodeSerialNumber;
        this.electrodeInstallationDate = electrodeInstallationDate;
    }

    @Override
    public String toString() {
        return "\nelectrodeSerialNumber = " + electrodeSerialNumber +
                "\nelectrodeInstallationDate = " + electrodeInstallationDate;
    }
}
