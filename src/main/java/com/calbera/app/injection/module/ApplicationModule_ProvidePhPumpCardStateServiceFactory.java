/*
 * Supplies an AbstractCardStateService<PhPumpCardState> to Dagger. get() takes a
 * CardStateDao<PhPumpCardState> from its provider and hands it, with the stored module, to the
 * static providePhPumpCardStateService. That method forwards to the module and rejects a null
 * result. The factory caches nothing, so every get() asks the provider and the module again.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePhPumpCardStateServiceFactory implements Factory<AbstractCardStateService<PhPumpCardState>> {
    private final ApplicationModule module;

    private final Provider<CardStateDao<PhPumpCardState>> cardStateDaoProvider;

    /**
     * Only stores the module and the provider; the DAO is not resolved until get() runs.
     */
    public ApplicationModule_ProvidePhPumpCardStateServiceFactory(ApplicationModule module, Provider<CardStateDao<PhPumpCardState>> cardStateDaoProvider) {
        this.module = module;
        this.cardStateDaoProvider = cardStateDaoProvider;
    }

    @Override
    public AbstractCardStateService<PhPumpCardState> get() {
        // The provider is read at call time, so a DAO binding that changes between calls is picked
        // up on the next get().
        return providePhPumpCardStateService(module, cardStateDaoProvider.get());
    }

    public static ApplicationModule_ProvidePhPumpCardStateServiceFactory create(ApplicationModule module, Provider<CardStateDao<PhPumpCardState>> cardStateDaoProvider) {
        return new ApplicationModule_ProvidePhPumpCardStateServiceFactory(module, cardStateDaoProvider);
    }

    public static AbstractCardStateService<PhPumpCardState> providePhPumpCardStateService(ApplicationModule module, CardStateDao<PhPumpCardState> cardStateDao) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so get() never yields null.
        return Preconditions.checkNotNullFromProvides(module.providePhPumpCardStateService(cardStateDao));
    }
}
