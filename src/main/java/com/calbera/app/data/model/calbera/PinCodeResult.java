/*
 * Holds a single success flag, and toString prints it after a newline and the text success =.
 */
package com.calbera.app.data.model.calbera;

public class PinCodeResult {

    public final boolean success;

    public PinCodeResult(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "\nsuccess = " + success;
    }
}
