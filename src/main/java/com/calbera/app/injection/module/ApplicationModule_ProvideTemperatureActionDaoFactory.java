/*
 * Supplies a TemperatureActionDao by resolving a NordicBleConnector from its provider and passing
 * it to ApplicationModule.provideTemperatureActionDao. Each get() call goes through the module
 * method again. Whether the same connector instance comes back each time depends on the provider
 * given to create.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.temperature.TemperatureActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideTemperatureActionDaoFactory
    implements Factory<TemperatureActionDao> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  public ApplicationModule_ProvideTemperatureActionDaoFactory(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
  }

  @Override
  public TemperatureActionDao get() {
    // The connector is fetched fresh from the provider on every call, then handed straight to the
    // static provide method.
    return provideTemperatureActionDao(module, connectorProvider.get());
  }

  public static ApplicationModule_ProvideTemperatureActionDaoFactory create(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    return new ApplicationModule_ProvideTemperatureActionDaoFactory(
        module, connectorProvider);
  }

  public static TemperatureActionDao provideTemperatureActionDao(
      ApplicationModule module, NordicBleConnector connector) {
    // Rejects a null return from the module method with a NullPointerException, so a
    // TemperatureActionDao handed out is never null.
    return Preconditions.checkNotNullFromProvides(
        module.provideTemperatureActionDao(connector));
  }
};
