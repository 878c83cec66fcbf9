/*
 * Carries the can installation date as a single integer timestamp, which toString prints on its
 * own line.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhMeCanInstallationDate extends PhMeCardAttribute {
    public int timestamp;

    public PhMeCanInstallationDate() {

    }

    public PhMeCanInstallationDate(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "\ntimestamp = " + timestamp;
    }
}
