/*
 * Supplies a TemperatureActionDao built from three inputs: a PahoMqttDao, a CacheDao of User and a
 * CardStateDao of ConnectCardState. Each comes from its own provider and is passed in that order
 * to ApplicationModule.provideTemperatureCloudActionDao.
 * ApplicationModule_ProvideTemperatureActionDaoFactory produces the same TemperatureActionDao type
 * from a NordicBleConnector, while this one takes no connector, only these three inputs.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.temperature.TemperatureActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.calbera.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideTemperatureCloudActionDaoFactory
    implements Factory<TemperatureActionDao> {
  private final ApplicationModule module;

  private final Provider<PahoMqttDao> mqttDaoProvider;

  private final Provider<CacheDao<User>> userCacheDaoProvider;

  /**
   * The state type here is ConnectCardState, not TemperatureCardState, so a temperature card state
   * DAO cannot be wired in.
   */
  private final Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider;

  public ApplicationModule_ProvideTemperatureCloudActionDaoFactory(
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
  public TemperatureActionDao get() {
    // The three providers are read in declaration order on every call, and nothing is cached
    // between calls. If one throws, the providers after it are not read.
    return provideTemperatureCloudActionDao(
        module,
        mqttDaoProvider.get(),
        userCacheDaoProvider.get(),
        cardStateDaoProvider.get());
  }

  public static ApplicationModule_ProvideTemperatureCloudActionDaoFactory create(
      ApplicationModule module,
      Provider<PahoMqttDao> mqttDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    return new ApplicationModule_ProvideTemperatureCloudActionDaoFactory(
        module, mqttDaoProvider, userCacheDaoProvider, cardStateDaoProvider);
  }

  public static TemperatureActionDao provideTemperatureCloudActionDao(
      ApplicationModule module,
      PahoMqttDao mqttDao,
      CacheDao<User> userCacheDao,
      CardStateDao<ConnectCardState> cardStateDao) {
    // A null DAO returned by the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideTemperatureCloudActionDao(mqttDao, userCacheDao, cardStateDao));
  }
};
