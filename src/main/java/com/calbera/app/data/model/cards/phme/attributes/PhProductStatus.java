/*
 * Holds a pH card's product status: a global state, a raw problem byte array and an injected
 * volume. The raw bytes are decoded only on demand, through PhProductError.extract, which both the
 * error check and toString call.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.utils.BytesUtils;

import java.util.List;

public class PhProductStatus extends PhMeCardAttribute {
    public Integer globalState;
    public byte[] problems;
    public Liters injectedVolume;

    public PhProductStatus() {
    }

    public PhProductStatus(int globalState, byte[] problems, Liters injectedVolume) {
        this.globalState = globalState;
        this.problems = problems;
        this.injectedVolume = injectedVolume;
    }

    public List<PhProductError> getCurrentProductErrors() {
        return PhProductError.extract(this.problems);
    }

    public boolean hasProductError() {
        List<PhProductError> productErrorList = getCurrentProductErrors();
        // An error counts only when the decoded list is non-empty and its first entry is not NONE,
        // so an empty list means no error.
        return productErrorList.size() > 0 && productErrorList.get(0) != PhProductError.NONE;
    }

    @Override
    public String toString() {
        return "\nglobalState = " + globalState + "\nproblems = " + (this.problems != null ? BytesUtils.printBytes(this.problems) : null) + " => " + getCurrentProductErrors() + "\ninjectedVolume = " + injectedVolume;
    }
}
