/*
 * Holds a timestamp and a product installation date as boxed Integers, so either may be null,
 * which toString prints as null.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhMeTime extends PhMeCardAttribute {
    public Integer timestamp;
    public Integer installationProductDate;

    public PhMeTime() {

    }

    public PhMeTime(Integer timestamp, Integer installationProductDate) {
        this.timestamp = timestamp;
        this.installationProductDate = installationProductDate;
    }

    @Override
    public String toString() {
        return "\ntimestamp = " + timestamp +
                "\ninstallationProductDate = " + installationProductDate;
    }
}
