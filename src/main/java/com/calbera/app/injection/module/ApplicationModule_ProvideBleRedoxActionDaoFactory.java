/*
 * Supplies RedoxActionDao by giving the module's provideBleRedoxActionDao a connector obtained
 * from its NordicBleConnector provider. The order is fixed: create or the constructor stores the
 * provider, then each get() asks it for a connector and forwards that connector through the static
 * helper.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.redox.RedoxActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideBleRedoxActionDaoFactory implements Factory<RedoxActionDao> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  public ApplicationModule_ProvideBleRedoxActionDaoFactory(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
  }

  @Override
  public RedoxActionDao get() {
    return provideBleRedoxActionDao(module, connectorProvider.get());
  }

  public static ApplicationModule_ProvideBleRedoxActionDaoFactory create(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    return new ApplicationModule_ProvideBleRedoxActionDaoFactory(module, connectorProvider);
  }

  public static RedoxActionDao provideBleRedoxActionDao(
      ApplicationModule module, NordicBleConnector connector) {
    // The static helper can also be called directly with a connector. Either route ends in
    // Dagger's not-null check, which throws on a null DAO.
    return Preconditions.checkNotNullFromProvides(module.provideBleRedoxActionDao(connector));
  }
}
