/*
 * Supplies an AbstractCardStateService<ElectrolyzerCardState> to Dagger. get() takes a
 * CardStateDao<ElectrolyzerCardState> from its provider and passes it, with the stored module, to
 * the static provideSelCardStateService. That method calls the module and rejects a null result.
 * No result is cached, so each get() asks the provider and the module again.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideSelCardStateServiceFactory implements Factory<AbstractCardStateService<ElectrolyzerCardState>> {
    private final ApplicationModule module;

    private final Provider<CardStateDao<ElectrolyzerCardState>> cardStateDaoProvider;

    /**
     * Only records the module and the provider; the DAO lookup is deferred until get().
     */
    public ApplicationModule_ProvideSelCardStateServiceFactory(ApplicationModule module, Provider<CardStateDao<ElectrolyzerCardState>> cardStateDaoProvider) {
        this.module = module;
        this.cardStateDaoProvider = cardStateDaoProvider;
    }

    @Override
    public AbstractCardStateService<ElectrolyzerCardState> get() {
        // The DAO is resolved per call, so the module sees whatever the provider returns at that
        // moment.
        return provideSelCardStateService(module, cardStateDaoProvider.get());
    }

    public static ApplicationModule_ProvideSelCardStateServiceFactory create(ApplicationModule module, Provider<CardStateDao<ElectrolyzerCardState>> cardStateDaoProvider) {
        return new ApplicationModule_ProvideSelCardStateServiceFactory(module, cardStateDaoProvider);
    }

    public static AbstractCardStateService<ElectrolyzerCardState> provideSelCardStateService(ApplicationModule module, CardStateDao<ElectrolyzerCardState> cardStateDao) {
        // checkNotNullFromProvides throws a NullPointerException if the module hands back null.
        return Preconditions.checkNotNullFromProvides(module.provideSelCardStateService(cardStateDao));
    }
}
