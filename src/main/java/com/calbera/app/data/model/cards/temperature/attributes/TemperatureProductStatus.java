/*
 * Holds a card's global state, raw problem bytes and injected volume, and decodes the problem
 * bytes through TemperatureProductError.extract whenever errors are asked for, without caching the
 * result.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.utils.BytesUtils;

import java.util.List;

public class TemperatureProductStatus extends TemperatureCardAttribute {

    public Integer globalState;
    public byte[] problems;
    public Liters injectedVolume;

    public TemperatureProductStatus() {
    }

    /**
     * The int state is boxed into the Integer field; only the no-argument constructor leaves it
     * null.
     */
    public TemperatureProductStatus(final int globalState, final byte[] problems, final Liters injectedVolume) {
        this.globalState = globalState;
        this.problems = problems;
        this.injectedVolume = injectedVolume;
    }

    public List<TemperatureProductError> getCurrentProductErrors() {
        return TemperatureProductError.extract(this.problems);
    }

    public boolean hasProductError() {
        final List<TemperatureProductError> errors = this.getCurrentProductErrors();
        // Null problems yield [NONE] and no set bits yield an empty list, both false; any decoded
        // error makes it true.
        return errors.size() > 0 && errors.get(0) != TemperatureProductError.NONE;
    }

    @Override
    public String toString() {
        return "\n" +
                "globalState = " + this.globalState + "\n" +
                "problems = " + (this.problems != null ? BytesUtils.printBytes(this.problems) : null) + " => " + this.getCurrentProductErrors() + "\n" +
                "injectedVolume = " + this.injectedVolume;
    }
}
