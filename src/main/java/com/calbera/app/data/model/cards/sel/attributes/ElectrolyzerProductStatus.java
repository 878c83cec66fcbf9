/*
 * Holds one electrolyzer status snapshot: a global state, a production percentage, the raw problem
 * bytes, the electrode usage state and the polarity. The error list is never stored; it is decoded
 * from problems on each call, so assigning new bytes changes what the error methods and toString
 * report.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Percent;
import com.calbera.app.data.utils.BytesUtils;

import java.util.List;

public class ElectrolyzerProductStatus extends ElectrolyzerCardAttribute {
    public Integer globalState;
    public Percent effectiveProduction;
    public byte[] problems;
    public Integer electrodeUsageState;
    public Integer polarity;

    public ElectrolyzerProductStatus() {
    }

    public ElectrolyzerProductStatus(Integer globalState, Percent effectiveProduction, byte[] problems, Integer electrodeUsageState, Integer polarity) {
        this.globalState = globalState;
        this.effectiveProduction = effectiveProduction;
        this.problems = problems;
        this.electrodeUsageState = electrodeUsageState;
        this.polarity = polarity;
    }

    public List<ElectrolyzerProductError> getCurrentProductErrors() {
        return ElectrolyzerProductError.extract(problems);
    }

    /**
     * Null problems decode to [NONE], which gives false. An empty or all-zero array gives an empty
     * list, which is also false. Otherwise the first entry is a real error, which gives true.
     */
    public boolean hasProductError() {
        final List<ElectrolyzerProductError> errors = getCurrentProductErrors();
        return errors.size() > 0 && errors.get(0) != ElectrolyzerProductError.NONE;
    }

    @Override
    public String toString() {
        return "\nglobalState = " + globalState +
                "\neffectiveProduction = " + effectiveProduction +
                "\nproblems = " + BytesUtils.printBytes(problems) + " => " + getCurrentProductErrors() +
                "\nelectrodeUsageState = " + electrodeUsageState +
                "\npolarity = " + polarity;
    }
}
