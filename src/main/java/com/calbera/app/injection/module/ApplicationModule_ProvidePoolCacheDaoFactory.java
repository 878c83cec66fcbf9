/*
 * Produces a CacheDao<Pool> for Dagger from a Gson instance and an ILocalStorage. get() resolves
 * both providers, then passes their values with the stored module to the static
 * providePoolCacheDao. That method calls the module and refuses null. The factory itself holds no
 * cache of the DAO it returns.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.calbera.pools.Pool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePoolCacheDaoFactory implements Factory<CacheDao<Pool>> {
    private final ApplicationModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<ILocalStorage> storageProvider;

    public ApplicationModule_ProvidePoolCacheDaoFactory(ApplicationModule module, Provider<Gson> gsonProvider, Provider<ILocalStorage> storageProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public CacheDao<Pool> get() {
        // Gson is fetched first, then the storage, on every call to get().
        return providePoolCacheDao(module, gsonProvider.get(), storageProvider.get());
    }

    public static ApplicationModule_ProvidePoolCacheDaoFactory create(ApplicationModule module, Provider<Gson> gsonProvider, Provider<ILocalStorage> storageProvider) {
        return new ApplicationModule_ProvidePoolCacheDaoFactory(module, gsonProvider, storageProvider);
    }

    public static CacheDao<Pool> providePoolCacheDao(ApplicationModule module, Gson gson, ILocalStorage storage) {
        // A null from the module's providePoolCacheDao becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.providePoolCacheDao(gson, storage));
    }
}
