/*
 * Holds a pH sensor's serial number and installation date, with the date kept as a plain int and
 * not converted here.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhSensor extends PhMeCardAttribute {
    public String serialNumber;
    public int installationDate;

    public PhSensor() {
    }

    public PhSensor(String serialNumber, int installationDate) {
        this.serialNumber = serialNumber;
        this.installationDate = installationDate;
    }

    @Override
    public String toString() {
        return "\nserialNumber = " + serialNumber + "\ninstallationDate = " + installationDate;
    }
}
