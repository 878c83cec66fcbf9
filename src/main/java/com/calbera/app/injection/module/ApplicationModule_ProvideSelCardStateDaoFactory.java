/*
 * Supplies the CardStateDao<ElectrolyzerCardState> to Dagger by calling the module's no-argument
 * provideSelCardStateDao. The factory holds only the module and null-checks the result on every
 * get().
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSelCardStateDaoFactory implements Factory<CardStateDao<ElectrolyzerCardState>> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideSelCardStateDaoFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CardStateDao<ElectrolyzerCardState> get() {
        return provideSelCardStateDao(module);
    }

    public static ApplicationModule_ProvideSelCardStateDaoFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideSelCardStateDaoFactory(module);
    }

    public static CardStateDao<ElectrolyzerCardState> provideSelCardStateDao(ApplicationModule module) {
        // Throws a NullPointerException if the module returns null, keeping null out of the card
        // state service that consumes this DAO.
        return Preconditions.checkNotNullFromProvides(module.provideSelCardStateDao());
    }
}
