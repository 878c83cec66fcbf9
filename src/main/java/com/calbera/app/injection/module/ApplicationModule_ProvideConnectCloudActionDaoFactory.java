/*
 * Builds a ConnectActionDao from three inputs instead of a connector: a PahoMqttDao, a CacheDao of
 * User and the ConnectCardState CardStateDao, all passed to the module's
 * provideConnectCloudActionDao. It produces the same type as the connector-based connect action
 * factory in this package. The factory holds only the module and three providers, and each get()
 * resolves all three before the module is called.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.connect.ConnectActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.calbera.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideConnectCloudActionDaoFactory implements Factory<ConnectActionDao> {
  private final ApplicationModule module;

  /**
   * Provider for the MQTT DAO, which is the first dependency resolved in get().
   */
  private final Provider<PahoMqttDao> mqttDaoProvider;

  private final Provider<CacheDao<User>> userCacheDaoProvider;

  private final Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider;

  public ApplicationModule_ProvideConnectCloudActionDaoFactory(
      ApplicationModule module,
      Provider<PahoMqttDao> mqttDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    this.module = module;
    this.mqttDaoProvider = mqttDaoProvider;
    this.userCacheDaoProvider = userCacheDaoProvider;
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public ConnectActionDao get() {
    // Arguments are resolved left to right: MQTT DAO, then user cache, then card state DAO. A
    // failure in any provider stops the call before the module runs, so no partly built DAO is
    // returned.
    return provideConnectCloudActionDao(
        module, mqttDaoProvider.get(), userCacheDaoProvider.get(), cardStateDaoProvider.get());
  }

  public static ApplicationModule_ProvideConnectCloudActionDaoFactory create(
      ApplicationModule module,
      Provider<PahoMqttDao> mqttDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    return new ApplicationModule_ProvideConnectCloudActionDaoFactory(
        module, mqttDaoProvider, userCacheDaoProvider, cardStateDaoProvider);
  }

  public static ConnectActionDao provideConnectCloudActionDao(
      ApplicationModule module,
      PahoMqttDao mqttDao,
      CacheDao<User> userCacheDao,
      CardStateDao<ConnectCardState> cardStateDao) {
    return Preconditions.checkNotNullFromProvides(
        module.provideConnectCloudActionDao(mqttDao, userCacheDao, cardStateDao));
  }
}
