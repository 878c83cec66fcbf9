/*
 * Supplies the CardStateDao<RedoxCardState> to Dagger by calling the module's no-argument
 * provideRedoxCardStateDao. Only the module is held, and each get() calls it again with a null
 * check.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.redox.RedoxCardState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRedoxCardStateDaoFactory implements Factory<CardStateDao<RedoxCardState>> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideRedoxCardStateDaoFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CardStateDao<RedoxCardState> get() {
        return provideRedoxCardStateDao(module);
    }

    public static ApplicationModule_ProvideRedoxCardStateDaoFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideRedoxCardStateDaoFactory(module);
    }

    public static CardStateDao<RedoxCardState> provideRedoxCardStateDao(ApplicationModule module) {
        // Throws a NullPointerException if the module yields null, so dependants never receive a
        // null DAO.
        return Preconditions.checkNotNullFromProvides(module.provideRedoxCardStateDao());
    }
}
