/*
 * Supplies the NordicBleConnector consumed by the action and device service factories in this
 * package, through the module's no-argument provideConnectBLEConnector. Only the module is stored,
 * so each get() invokes that method again. Sharing one connector is not handled here.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideConnectBLEConnectorFactory implements Factory<NordicBleConnector> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConnectBLEConnectorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NordicBleConnector get() {
    return provideConnectBLEConnector(module);
  }

  public static ApplicationModule_ProvideConnectBLEConnectorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideConnectBLEConnectorFactory(module);
  }

  public static NordicBleConnector provideConnectBLEConnector(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectBLEConnector());
  }
}
