/*
 * Wraps one Ph value, consignePh. It stays null after the no-argument constructor, and toString
 * then prints it as null.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.measure.Ph;

public class PhMeConsigne extends PhMeCardAttribute {
    public Ph consignePh;

    public PhMeConsigne() {

    }

    public PhMeConsigne(Ph consignePh) {
        this.consignePh = consignePh;
    }

    @Override
    public String toString() {
        return "\nconsignePh = " + consignePh;
    }
}
