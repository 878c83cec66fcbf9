/*
 * Builds the PhPumpActionDao for Dagger from an MQTT DAO, a User cache DAO and a ConnectCardState
 * card state DAO. get() resolves all three from their providers and passes them, with the stored
 * module, to the static providePhPumpCloudActionDao. That method calls the module and refuses a
 * null result. The static method can also be called directly with ready instances, skipping the
 * providers. Nothing is cached here, so each get() repeats the whole chain.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.phpump.PhPumpActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.calbera.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePhPumpCloudActionDaoFactory implements Factory<PhPumpActionDao> {
    private final ApplicationModule module;

    private final Provider<PahoMqttDao> mqttDaoProvider;

    private final Provider<CacheDao<User>> userCacheDaoProvider;

    private final Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider;

    /**
     * Holds the providers unresolved; none of them is asked for a value during construction.
     */
    public ApplicationModule_ProvidePhPumpCloudActionDaoFactory(ApplicationModule module, Provider<PahoMqttDao> mqttDaoProvider, Provider<CacheDao<User>> userCacheDaoProvider, Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
        this.module = module;
        this.mqttDaoProvider = mqttDaoProvider;
        this.userCacheDaoProvider = userCacheDaoProvider;
        this.cardStateDaoProvider = cardStateDaoProvider;
    }

    @Override
    public PhPumpActionDao get() {
        // The providers are queried left to right: MQTT, then user cache, then card state. If one
        // throws, the later ones are not asked and the module is not called.
        return providePhPumpCloudActionDao(module, mqttDaoProvider.get(), userCacheDaoProvider.get(), cardStateDaoProvider.get());
    }

    public static ApplicationModule_ProvidePhPumpCloudActionDaoFactory create(ApplicationModule module, Provider<PahoMqttDao> mqttDaoProvider, Provider<CacheDao<User>> userCacheDaoProvider, Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
        return new ApplicationModule_ProvidePhPumpCloudActionDaoFactory(module, mqttDaoProvider, userCacheDaoProvider, cardStateDaoProvider);
    }

    public static PhPumpActionDao providePhPumpCloudActionDao(ApplicationModule module, PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
        // A null from the module method becomes a NullPointerException here instead of reaching
        // the code that injects the DAO.
        return Preconditions.checkNotNullFromProvides(module.providePhPumpCloudActionDao(mqttDao, userCacheDao, cardStateDao));
    }
}
