/*
 * Supplies the PhPumpActionDao binding by passing a NordicBleConnector to the module's
 * provideBlePhPumpActionDao. It takes the same connector type as the other Ble action factories
 * here. Which connector instance it receives depends on the provider it was created with.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.phpump.PhPumpActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideBlePhPumpActionDaoFactory implements Factory<PhPumpActionDao> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  public ApplicationModule_ProvideBlePhPumpActionDaoFactory(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
  }

  @Override
  public PhPumpActionDao get() {
    // The provider lookup happens here, once per call, so construction never touches the
    // connector.
    return provideBlePhPumpActionDao(module, connectorProvider.get());
  }

  public static ApplicationModule_ProvideBlePhPumpActionDaoFactory create(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    return new ApplicationModule_ProvideBlePhPumpActionDaoFactory(module, connectorProvider);
  }

  public static PhPumpActionDao provideBlePhPumpActionDao(
      ApplicationModule module, NordicBleConnector connector) {
    // Dagger's check turns a null module result into an exception.
    return Preconditions.checkNotNullFromProvides(module.provideBlePhPumpActionDao(connector));
  }
}
