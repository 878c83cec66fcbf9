/*
 * Holds a single redox voltage value, consigneRedox, which stays null until it is set; toString
 * prints it.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.measure.Volt;

public class RedoxConsigne extends RedoxCardAttribute {

    public Volt consigneRedox;

    public RedoxConsigne() {
    }

    public RedoxConsigne(Volt consigneRedox) {
        this.consigneRedox = consigneRedox;
    }

    @Override
    public String toString() {
        return "\nconsigneRedox = " + consigneRedox;
    }
}
