/*
 * Produces a connector-based ConnectActionDao by handing a NordicBleConnector to the module's
 * provideConnectActionDao. The same DAO type is also produced by the cloud factory in this package
 * from MQTT, user cache and card state inputs. Which of the two a consumer receives is decided
 * where the bindings are wired, not here.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.connect.ConnectActionDao;
import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideConnectActionDaoFactory implements Factory<ConnectActionDao> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  public ApplicationModule_ProvideConnectActionDaoFactory(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
  }

  @Override
  public ConnectActionDao get() {
    return provideConnectActionDao(module, connectorProvider.get());
  }

  public static ApplicationModule_ProvideConnectActionDaoFactory create(
      ApplicationModule module, Provider<NordicBleConnector> connectorProvider) {
    return new ApplicationModule_ProvideConnectActionDaoFactory(module, connectorProvider);
  }

  public static ConnectActionDao provideConnectActionDao(
      ApplicationModule module, NordicBleConnector connector) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideConnectActionDao(connector));
  }
}
