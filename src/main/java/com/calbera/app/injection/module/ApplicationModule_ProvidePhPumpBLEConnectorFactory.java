/*
 * Supplies a NordicBleConnector from ApplicationModule.providePhPumpBLEConnector, which takes no
 * arguments. It yields the same type as the PhMe connector factory, but through a separate module
 * method. get() delegates to the static proxy, which calls the module on each request and throws a
 * NullPointerException when the result is null.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePhPumpBLEConnectorFactory implements Factory<NordicBleConnector> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePhPumpBLEConnectorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NordicBleConnector get() {
    return providePhPumpBLEConnector(module);
  }

  public static ApplicationModule_ProvidePhPumpBLEConnectorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePhPumpBLEConnectorFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providePhPumpBLEConnector()}.
   */
  public static NordicBleConnector providePhPumpBLEConnector(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePhPumpBLEConnector());
  }
}
