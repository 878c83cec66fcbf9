/*
 * Builds the PhMeActionDao bound in the graph by handing a NordicBleConnector to the module's
 * provideBlePhActionDao. Only the module and the connector provider are kept. The connector is
 * resolved inside get(), so the connector passed to the module is whatever the provider returns at
 * that moment.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.phme.PhMeActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideBlePhActionDaoFactory implements Factory<PhMeActionDao> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  public ApplicationModule_ProvideBlePhActionDaoFactory(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
  }

  @Override
  public PhMeActionDao get() {
    return provideBlePhActionDao(module, connectorProvider.get());
  }

  public static ApplicationModule_ProvideBlePhActionDaoFactory create(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    return new ApplicationModule_ProvideBlePhActionDaoFactory(module, connectorProvider);
  }

  public static PhMeActionDao provideBlePhActionDao(
      ApplicationModule module, NordicBleConnector connector) {
    // Fails with an exception rather than returning null if the module method produces nothing.
    return Preconditions.checkNotNullFromProvides(module.provideBlePhActionDao(connector));
  }
}
