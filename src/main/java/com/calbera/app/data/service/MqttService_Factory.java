/*
 * Supplies MqttService objects to Dagger from five providers. get reads each provider once per
 * call and passes the values to newInstance, which calls the MqttService constructor.
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.card.connect.ConnectActionDao;
import com.calbera.app.data.dao.card.sel.SelActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.calbera.TheConnect;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MqttService_Factory implements Factory<MqttService> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<PahoMqttDao> pahoMqttDaoProvider;

  private final Provider<CacheDao<TheConnect>> theConnectDaoProvider;

  /**
   * These two are typed with the interfaces ConnectActionDao and SelActionDao, but MqttService
   * casts them to MqttConnectActionDao and MqttSelActionDao. Whatever these providers return must
   * therefore be of those classes.
   */
  private final Provider<ConnectActionDao> connectMqttDaoProvider;

  private final Provider<SelActionDao> selMqttDaoProvider;

  public MqttService_Factory(Provider<AuthService> authServiceProvider,
      Provider<PahoMqttDao> pahoMqttDaoProvider,
      Provider<CacheDao<TheConnect>> theConnectDaoProvider,
      Provider<ConnectActionDao> connectMqttDaoProvider,
      Provider<SelActionDao> selMqttDaoProvider) {
    this.authServiceProvider = authServiceProvider;
    this.pahoMqttDaoProvider = pahoMqttDaoProvider;
    this.theConnectDaoProvider = theConnectDaoProvider;
    this.connectMqttDaoProvider = connectMqttDaoProvider;
    this.selMqttDaoProvider = selMqttDaoProvider;
  }

  @Override
  public MqttService get() {
    // The argument order matches the MqttService constructor: auth service, Paho DAO, TheConnect
    // cache, connect DAO, sel DAO.
    return newInstance(authServiceProvider.get(), pahoMqttDaoProvider.get(), theConnectDaoProvider.get(), connectMqttDaoProvider.get(), selMqttDaoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; which bindings fill the two DAO providers is
   * decided by the caller of create.
   */
  public static MqttService_Factory create(Provider<AuthService> authServiceProvider,
      Provider<PahoMqttDao> pahoMqttDaoProvider,
      Provider<CacheDao<TheConnect>> theConnectDaoProvider,
      Provider<ConnectActionDao> connectMqttDaoProvider,
      Provider<SelActionDao> selMqttDaoProvider) {
    return new MqttService_Factory(authServiceProvider, pahoMqttDaoProvider, theConnectDaoProvider, connectMqttDaoProvider, selMqttDaoProvider);
  }

  public static MqttService newInstance(AuthService authService, PahoMqttDao pahoMqttDao,
      CacheDao<TheConnect> theConnectDao, ConnectActionDao connectMqttDao,
      SelActionDao selMqttDao) {
    return new MqttService(authService, pahoMqttDao, theConnectDao, connectMqttDao, selMqttDao);
  }
}
