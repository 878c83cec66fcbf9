/*
 * Carries two reset choices, forcing default parameters and forcing factory settings, each a
 * boolean that defaults to false.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhMeProductReset extends PhMeCardAttribute {
    public static final int RESET_FLAG = 0x55;

    public boolean defaultParamsForcing;
    public boolean factorySettingsForcing;

    public PhMeProductReset() {

    }

    /**
     * Both flags may be true at once; nothing here makes them exclusive.
     */
    public PhMeProductReset(boolean defaultParamsForcing, boolean factorySettingsForcing) {
        this.defaultParamsForcing = defaultParamsForcing;
        this.factorySettingsForcing = factorySettingsForcing;
    }

    @Override
    public String toString() {
        return "\ndefaultParamsForcing = " + defaultParamsForcing +
                "\nfactorySettingsForcing = " + factorySettingsForcing;
    }

}
