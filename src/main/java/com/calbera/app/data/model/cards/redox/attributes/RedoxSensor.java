/*
 * Holds the redox sensor's serial number as a hex string and its installation date as the raw int
 * parsed from the frame.
 */
package com.calbera.app.data.model.cards.redox.attributes;

public class RedoxSensor extends RedoxCardAttribute {

    public String serialNumber;
    public int installationDate;

    public RedoxSensor() {
    }

    public RedoxSensor(String serialNumber, int installationDate) {
        this.serialNumber = serialNumber;
        this.installationDate = installationDate;
    }

    @Override
    public String toString() {
        return "\nserialNumber = " + serialNumber + "\ninstallationDate = " + installationDate;
    }
}
