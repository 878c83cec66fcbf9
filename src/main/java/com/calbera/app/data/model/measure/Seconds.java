/*
 * Holds a duration in milliseconds, built from whole seconds or from milliseconds.
 */
package com.calbera.app.data.model.measure;

public class Seconds {

    private final int milliseconds;

    public static Seconds withMillisSeconds(int millis) {
        return new Seconds(millis, true);
    }

    /**
     * The extra parameter only gives this constructor a signature different from Seconds(int).
     */
    private Seconds(int millis, boolean scale) {
        milliseconds = millis;
    }

    public Seconds(int seconds) {
        milliseconds = seconds * 1000;
    }

    public int getSeconds() {
        // Integer division drops the remainder: 1999 ms gives 1 second.
        return milliseconds / 1000;
    }

    public int getMinutes() {
        // 125000 ms gives 125 seconds, then 2 minutes.
        return getSeconds() / 60;
    }

    @Override
    public String toString() {
        return milliseconds + " ms";
    }

}
