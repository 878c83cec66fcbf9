/*
 * Holds the card's current timestamp and its product installation date as nullable Integers, so a
 * value not yet read stays null rather than zero; toString prints both on separate lines.
 */
package com.calbera.app.data.model.cards.sel.attributes;

public class ElectrolyzerTime extends ElectrolyzerCardAttribute {
    public Integer timestamp;
    public Integer installationProductDate;

    public ElectrolyzerTime() {
    }

    public ElectrolyzerTime(Integer timestamp, Integer installationProductDate) {
        this.timestamp = timestamp;
        this.installationProductDate = installationProductDate;
    }

    @Override
    public String toString() {
        return "\ntimestamp = " + timestamp + "\ninstallationProductDate = " + installationProductDate;
    }
}
