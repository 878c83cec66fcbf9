/*
 * Hands out the NordicBleConnector that the module's provideRedoxBLEConnector returns. It needs no
 * other dependency, so the factory holds only the module. A null result is rejected on every
 * get().
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRedoxBLEConnectorFactory implements Factory<NordicBleConnector> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideRedoxBLEConnectorFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public NordicBleConnector get() {
        return provideRedoxBLEConnector(module);
    }

    public static ApplicationModule_ProvideRedoxBLEConnectorFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideRedoxBLEConnectorFactory(module);
    }

    public static NordicBleConnector provideRedoxBLEConnector(ApplicationModule module) {
        // The module method takes no arguments; a null return is turned into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideRedoxBLEConnector());
    }
}
