/*
 * Supplies the PoolDao to Dagger. get() resolves the CalberaRtowerApiService from its provider and
 * passes it, with the stored module, to the static providePoolDao. That method calls the module
 * and rejects null. Each get() repeats both steps because nothing is cached.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.PoolDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePoolDaoFactory implements Factory<PoolDao> {
    private final ApplicationModule module;

    private final Provider<CalberaRtowerApiService> apiServiceProvider;

    public ApplicationModule_ProvidePoolDaoFactory(ApplicationModule module, Provider<CalberaRtowerApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public PoolDao get() {
        // The API service is resolved on each call, not once at construction.
        return providePoolDao(module, apiServiceProvider.get());
    }

    public static ApplicationModule_ProvidePoolDaoFactory create(ApplicationModule module, Provider<CalberaRtowerApiService> apiServiceProvider) {
        return new ApplicationModule_ProvidePoolDaoFactory(module, apiServiceProvider);
    }

    public static PoolDao providePoolDao(ApplicationModule module, CalberaRtowerApiService apiService) {
        // Throws a NullPointerException if the module returns null for the PoolDao.
        return Preconditions.checkNotNullFromProvides(module.providePoolDao(apiService));
    }
}
