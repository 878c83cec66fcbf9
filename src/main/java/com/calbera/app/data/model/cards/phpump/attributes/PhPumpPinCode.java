/*
 * Stores a pin code string alongside a timeNextTry int; the one-argument constructor sets only the
 * code, so timeNextTry stays at zero until assigned directly.
 */
package com.calbera.app.data.model.cards.phpump.attributes;

/**
 * Phpump card attribute
 */
public class PhPumpPinCode extends PhPumpCardAttribute {
    public String pinCode;
    public int timeNextTry;

    public PhPumpPinCode() {
    }
    public PhPumpPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        return  "\npinCode = " + pinCode +
                "\ntimeNextTry = " + timeNextTry;
    }
}
