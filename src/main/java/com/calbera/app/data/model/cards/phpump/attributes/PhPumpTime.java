/*
 * Holds a timestamp and an installation date as boxed Integers, so either can be null; the
 * no-argument constructor leaves both null, and toString then prints the word null for them
 * instead of failing.
 */
package com.calbera.app.data.model.cards.phpump.attributes;

/**
 * PhPump card attribute
 */
public class PhPumpTime extends PhPumpCardAttribute {
    public Integer timestamp;
    public Integer installationProductDate;

    public PhPumpTime() {

    }
    public PhPumpTime(Integer timestamp, Integer installationProductDate) {
        this.timestamp = timestamp;
        this.installationProductDate = installationProductDate;
    }

    @Override
    public String toString() {
        return  "\ntimestamp = " + timestamp +
                "\ninstallationProductDate = " + installationProductDate;
    }
}
