/*
 * Supplies the NordicBleConnector binding by calling
 * ApplicationModule.provideTemperatureBLEConnector. That method takes no dependencies, so the
 * factory needs only the module instance.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTemperatureBLEConnectorFactory
    implements Factory<NordicBleConnector> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTemperatureBLEConnectorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NordicBleConnector get() {
    // No caching happens here; each call invokes the module method again.
    return provideTemperatureBLEConnector(module);
  }

  public static ApplicationModule_ProvideTemperatureBLEConnectorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTemperatureBLEConnectorFactory(module);
  }

  public static NordicBleConnector provideTemperatureBLEConnector(ApplicationModule module) {
    // A null connector from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideTemperatureBLEConnector());
  }
};
