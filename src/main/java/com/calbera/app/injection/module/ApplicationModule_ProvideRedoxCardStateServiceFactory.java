/*
 * Supplies an AbstractCardStateService<RedoxCardState> to Dagger. get() takes a
 * CardStateDao<RedoxCardState> from its provider and passes it, with the stored module, to the
 * static provideRedoxCardStateService. That method calls the module and refuses a null result.
 * Nothing is cached, so each get() asks both the provider and the module anew.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideRedoxCardStateServiceFactory implements Factory<AbstractCardStateService<RedoxCardState>> {
    private final ApplicationModule module;

    private final Provider<CardStateDao<RedoxCardState>> cardStateDaoProvider;

    /**
     * Stores the provider without resolving it; the DAO is looked up only when get() runs.
     */
    public ApplicationModule_ProvideRedoxCardStateServiceFactory(ApplicationModule module, Provider<CardStateDao<RedoxCardState>> cardStateDaoProvider) {
        this.module = module;
        this.cardStateDaoProvider = cardStateDaoProvider;
    }

    @Override
    public AbstractCardStateService<RedoxCardState> get() {
        // The DAO is resolved per call, so the module always receives the provider's current
        // value.
        return provideRedoxCardStateService(module, cardStateDaoProvider.get());
    }

    public static ApplicationModule_ProvideRedoxCardStateServiceFactory create(ApplicationModule module, Provider<CardStateDao<RedoxCardState>> cardStateDaoProvider) {
        return new ApplicationModule_ProvideRedoxCardStateServiceFactory(module, cardStateDaoProvider);
    }

    public static AbstractCardStateService<RedoxCardState> provideRedoxCardStateService(ApplicationModule module, CardStateDao<RedoxCardState> cardStateDao) {
        // checkNotNullFromProvides throws a NullPointerException on a null service from the
        // module.
        return Preconditions.checkNotNullFromProvides(module.provideRedoxCardStateService(cardStateDao));
    }
}
