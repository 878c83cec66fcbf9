/*
 * Returns the NordicBleConnector produced by the module's provideSelBLEConnector. It has no other
 * dependencies, so it stores only the module. Each get() calls the module again and rejects a null
 * result.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSelBLEConnectorFactory implements Factory<NordicBleConnector> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideSelBLEConnectorFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public NordicBleConnector get() {
        return provideSelBLEConnector(module);
    }

    public static ApplicationModule_ProvideSelBLEConnectorFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideSelBLEConnectorFactory(module);
    }

    public static NordicBleConnector provideSelBLEConnector(ApplicationModule module) {
        // The module method takes no arguments; a null return becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideSelBLEConnector());
    }
}
