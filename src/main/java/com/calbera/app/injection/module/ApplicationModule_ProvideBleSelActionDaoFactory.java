/*
 * Supplies SelActionDao by passing a NordicBleConnector to the module's provideBleSelActionDao.
 * Nothing is cached: each get() fetches a connector from the provider and asks the module again.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.sel.SelActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideBleSelActionDaoFactory implements Factory<SelActionDao> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  public ApplicationModule_ProvideBleSelActionDaoFactory(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
  }

  @Override
  public SelActionDao get() {
    // Connector resolution is deferred to this call, so the connector provider has to be usable by
    // the time get() runs, not when the factory is created.
    return provideBleSelActionDao(module, connectorProvider.get());
  }

  public static ApplicationModule_ProvideBleSelActionDaoFactory create(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    return new ApplicationModule_ProvideBleSelActionDaoFactory(module, connectorProvider);
  }

  public static SelActionDao provideBleSelActionDao(
      ApplicationModule module, NordicBleConnector connector) {
    return Preconditions.checkNotNullFromProvides(module.provideBleSelActionDao(connector));
  }
}
