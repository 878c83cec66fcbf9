/*
 * Holds a PIN code string and a timeNextTry integer. The one-argument constructor leaves
 * timeNextTry at 0, and toString omits it.
 */
package com.calbera.app.data.model.cards.sel.attributes;

public class ElectrolyzerPinCode extends ElectrolyzerCardAttribute {

    public String pinCode;
    public int timeNextTry;

    public ElectrolyzerPinCode() {
    }

    public ElectrolyzerPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        return "\npinCode = " + pinCode;
    }
}
