/*
 * Holds debit, chloreCorrection and phCorrection. All three are reference types, so each may be
 * null, and toString then prints the word null for it.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Ph;

public class PhMeConfiguration2 extends PhMeCardAttribute {
    public Integer debit;
    public GramPerLiter chloreCorrection;
    public Ph phCorrection;

    public PhMeConfiguration2() {

    }

    public PhMeConfiguration2(Integer debit, GramPerLiter chloreCorrection, Ph phCorrection) {
        this.debit = debit;
        this.chloreCorrection = chloreCorrection;
        this.phCorrection = phCorrection;
    }

    @Override
    public String toString() {
        return "\ndebit = " + debit +
                "\nchloreCorrection = " + chloreCorrection +
                "\nphCorrection = " + phCorrection;
    }
}
