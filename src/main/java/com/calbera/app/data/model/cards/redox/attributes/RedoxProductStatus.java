/*
 * Holds a parsed product status: an overall state code, the two raw problem bytes and the injected
 * volume. The problem bytes are decoded into RedoxProductError values on demand.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.utils.BytesUtils;

import java.util.List;

public class RedoxProductStatus extends RedoxCardAttribute {

    public int globalState;
    public byte[] problems;
    public Liters injectedVolume;

    public RedoxProductStatus() {
    }

    public RedoxProductStatus(int globalState, byte[] problems, Liters injectedVolume) {
        this.globalState = globalState;
        this.problems = problems;
        this.injectedVolume = injectedVolume;
    }

    /**
     * Decodes the current problem bytes afresh on each call; nothing is cached.
     */
    public List<RedoxProductError> getCurrentProductErrors() {
        return RedoxProductError.extract(problems);
    }

    public boolean hasProductError() {
        final List<RedoxProductError> errors = getCurrentProductErrors();
        // The list holds NONE only when the problem bytes are null, so this is true exactly when
        // at least one known error bit is set.
        return errors.size() > 0 && errors.get(0) != RedoxProductError.NONE;
    }

    @Override
    public String toString() {
        return "\nglobalState = " + globalState + "\nproblems = " + (problems != null ? BytesUtils.printBytes(problems) : null) + " => " + getCurrentProductErrors() + "\ninjectedVolume = " + injectedVolume;
    }

}
