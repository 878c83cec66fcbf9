/*
 * Holds the PIN code as a string; RedoxPinCodeAction converts it to and from a two-byte number.
 */
package com.calbera.app.data.model.cards.redox.attributes;

public class RedoxPinCode extends RedoxCardAttribute {

    public String pinCode;

    public RedoxPinCode() {
    }

    public RedoxPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        return "\npinCode = " + pinCode + "\n";
    }
}
