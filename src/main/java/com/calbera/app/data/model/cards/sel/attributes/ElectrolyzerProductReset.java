/*
 * Holds two reset flags for the electrolyzer card, one forcing default parameters and one forcing
 * factory settings; both are false after the no-argument constructor, and toString prints each on
 * its own line.
 */
package com.calbera.app.data.model.cards.sel.attributes;

public class ElectrolyzerProductReset extends ElectrolyzerCardAttribute {
    public boolean defaultParamsForcing;
    public boolean factorySettingsForcing;

    public ElectrolyzerProductReset() {
    }

    public ElectrolyzerProductReset(boolean defaultParamsForcing, boolean factorySettingsForcing) {
        this.defaultParamsForcing = defaultParamsForcing;
        this.factorySettingsForcing = factorySettingsForcing;
    }

    @Override
    public String toString() {
        return "\ndefaultParamsForcing = " + defaultParamsForcing +
                "\nfactorySettingsForcing = " + factorySettingsForcing;
    }
}
