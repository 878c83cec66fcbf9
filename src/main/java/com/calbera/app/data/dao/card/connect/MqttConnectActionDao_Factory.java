/*
 * Dagger factory that builds MqttConnectActionDao from providers of its three constructor
 * arguments. get asks each provider for a value on every call and passes the values in constructor
 * order through newInstance, so the factory itself caches nothing. create only wraps the three
 * providers, and newInstance builds the DAO directly from values it is given.
 */
package com.calbera.app.data.dao.card.connect;

import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.calbera.User;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MqttConnectActionDao_Factory implements Factory<MqttConnectActionDao> {
  private final Provider<PahoMqttDao> mqttDaoProvider;

  private final Provider<CacheDao<User>> userCacheDaoProvider;

  private final Provider<CardStateDao<ConnectCardState>> stateProvider;

  public MqttConnectActionDao_Factory(Provider<PahoMqttDao> mqttDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<CardStateDao<ConnectCardState>> stateProvider) {
    this.mqttDaoProvider = mqttDaoProvider;
    this.userCacheDaoProvider = userCacheDaoProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public MqttConnectActionDao get() {
    // The provider order matches the constructor: MQTT DAO, user cache, then card state.
    return newInstance(mqttDaoProvider.get(), userCacheDaoProvider.get(), stateProvider.get());
  }

  public static MqttConnectActionDao_Factory create(Provider<PahoMqttDao> mqttDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<CardStateDao<ConnectCardState>> stateProvider) {
    return new MqttConnectActionDao_Factory(mqttDaoProvider, userCacheDaoProvider, stateProvider);
  }

  public static MqttConnectActionDao newInstance(PahoMqttDao mqttDao,
      CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> state) {
    return new MqttConnectActionDao(mqttDao, userCacheDao, state);
  }
}
