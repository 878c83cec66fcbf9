/*
 * Supplies a NordicBleConnector from ApplicationModule.providePhMeBLEConnector, which takes no
 * arguments. The PhPump connector factory supplies the same connector type. get() delegates to the
 * static proxy, which calls the module on each request and throws a NullPointerException if the
 * connector comes back null.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePhMeBLEConnectorFactory implements Factory<NordicBleConnector> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePhMeBLEConnectorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NordicBleConnector get() {
    return providePhMeBLEConnector(module);
  }

  public static ApplicationModule_ProvidePhMeBLEConnectorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePhMeBLEConnectorFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providePhMeBLEConnector()}.
   */
  public static NordicBleConnector providePhMeBLEConnector(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePhMeBLEConnector());
  }
}
