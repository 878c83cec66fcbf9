/*
 * Builds the RedoxActionDao for Dagger from an MQTT DAO, a User cache DAO and a ConnectCardState
 * card state DAO. get() resolves the three providers and passes the values, with the stored
 * module, to the static provideRedoxCloudActionDao. That method calls the module and rejects null.
 * The static method also accepts ready instances for direct use without providers. No instance is
 * retained, so each get() goes through the full chain again.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.card.redox.RedoxActionDao;
import com.calbera.app.data.dao.mqtt.api.PahoMqttDao;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.calbera.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideRedoxCloudActionDaoFactory implements Factory<RedoxActionDao> {
    private final ApplicationModule module;

    private final Provider<PahoMqttDao> mqttDaoProvider;

    private final Provider<CacheDao<User>> userCacheDaoProvider;

    private final Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider;

    /**
     * Keeps all three providers unresolved; construction triggers no lookups.
     */
    public ApplicationModule_ProvideRedoxCloudActionDaoFactory(ApplicationModule module, Provider<PahoMqttDao> mqttDaoProvider, Provider<CacheDao<User>> userCacheDaoProvider, Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
        this.module = module;
        this.mqttDaoProvider = mqttDaoProvider;
        this.userCacheDaoProvider = userCacheDaoProvider;
        this.cardStateDaoProvider = cardStateDaoProvider;
    }

    @Override
    public RedoxActionDao get() {
        // Providers are asked in argument order: MQTT, user cache, card state. A failure in one
        // stops the remaining lookups and the module call.
        return provideRedoxCloudActionDao(module, mqttDaoProvider.get(), userCacheDaoProvider.get(), cardStateDaoProvider.get());
    }

    public static ApplicationModule_ProvideRedoxCloudActionDaoFactory create(ApplicationModule module, Provider<PahoMqttDao> mqttDaoProvider, Provider<CacheDao<User>> userCacheDaoProvider, Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
        return new ApplicationModule_ProvideRedoxCloudActionDaoFactory(module, mqttDaoProvider, userCacheDaoProvider, cardStateDaoProvider);
    }

    public static RedoxActionDao provideRedoxCloudActionDao(ApplicationModule module, PahoMqttDao mqttDao, CacheDao<User> userCacheDao, CardStateDao<ConnectCardState> cardStateDao) {
        // Converts a null from the module's provideRedoxCloudActionDao into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideRedoxCloudActionDao(mqttDao, userCacheDao, cardStateDao));
    }
}
