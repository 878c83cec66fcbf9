/*
 * Supplies a PhMeActionDao through ApplicationModule.providePhCloudActionDao. That method needs
 * three collaborators: a PahoMqttDao, a CacheDao of User, and a CardStateDao of ConnectCardState.
 * Each comes from its own provider given at construction. get() resolves all three and forwards
 * them, with the module, to the static proxy. The proxy calls the module and throws a
 * NullPointerException when the result is null. Nothing is held between calls.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.phme.PhMeActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.calbera.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePhCloudActionDaoFactory implements Factory<PhMeActionDao> {
  private final ApplicationModule module;

  private final Provider<PahoMqttDao> mqttDaoProvider;

  private final Provider<CacheDao<User>> userCacheDaoProvider;

  private final Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider;

  public ApplicationModule_ProvidePhCloudActionDaoFactory(ApplicationModule module, Provider<PahoMqttDao> mqttDaoProvider, Provider<CacheDao<User>> userCacheDaoProvider, Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    this.module = module;
    this.mqttDaoProvider = mqttDaoProvider;
    this.userCacheDaoProvider = userCacheDaoProvider;
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public PhMeActionDao get() {
    // Providers are asked in argument order: MQTT DAO, then user cache, then card state. If one
    // throws, the later ones and the module method are skipped.
    return providePhCloudActionDao(module, mqttDaoProvider.get(), userCacheDaoProvider.get(), cardStateDaoProvider.get());
  }

  public static ApplicationModule_ProvidePhCloudActionDaoFactory create(ApplicationModule module, Provider<PahoMqttDao> mqttDaoProvider, Provider<CacheDao<User>> userCacheDaoProvider, Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    return new ApplicationModule_ProvidePhCloudActionDaoFactory(module, mqttDaoProvider, userCacheDaoProvider, cardStateDaoProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providePhCloudActionDao(PahoMqttDao, CacheDao, CardStateDao)}.
   */
  public static PhMeActionDao providePhCloudActionDao(ApplicationModule instance, PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
    // Callers that already hold the three DAOs can use this static form directly, without any
    // Provider.
    return Preconditions.checkNotNullFromProvides(instance.providePhCloudActionDao(mqttDao, userCacheDao, cardStateDao));
  }
}
