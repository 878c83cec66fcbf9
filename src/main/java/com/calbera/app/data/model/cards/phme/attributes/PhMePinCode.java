/*
 * Holds a PIN code string and a next-try time. The one-argument constructor sets only the code and
 * leaves timeNextTry at 0.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhMePinCode extends PhMeCardAttribute {
    public String pinCode;
    public int timeNextTry;

    public PhMePinCode() {

    }

    public PhMePinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        return "\npinCode = " + pinCode +
                "\ntimeNextTry = " + timeNextTry;
    }

}
