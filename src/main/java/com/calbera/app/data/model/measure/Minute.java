/*
 * Immutable count of minutes compared by value.
 */
package com.calbera.app.data.model.measure;

public class Minute {

    private final int minutes;

    public Minute(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }

    @Override
    public Minute clone() {
        // Builds a new instance directly instead of calling Object.clone, so Cloneable is not
        // needed.
        return new Minute(minutes);
    }

    @Override
    public String toString() {
        return minutes + " minutes";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Minute && ((Minute)obj).minutes == this.minutes;
    }

    @Override
    public int hashCode() {
        // Equal minutes give equal hashes, matching equals.
        return minutes;
    }
}
