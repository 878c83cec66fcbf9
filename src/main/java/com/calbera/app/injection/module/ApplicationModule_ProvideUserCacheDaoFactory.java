/*
 * Supplies the CacheDao of User by passing a Gson and an ILocalStorage from their providers to
 * ApplicationModule.provideUserCacheDao. A DAO of this type is one of the inputs that
 * ApplicationModule_ProvideTemperatureCloudActionDaoFactory takes through a Provider.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.calbera.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideUserCacheDaoFactory implements Factory<CacheDao<User>> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocalStorage> localStorageProvider;

  public ApplicationModule_ProvideUserCacheDaoFactory(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> localStorageProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public CacheDao<User> get() {
    // Both dependencies are pulled again on each call, Gson first, and the factory itself holds no
    // cached DAO.
    return provideUserCacheDao(module, gsonProvider.get(), localStorageProvider.get());
  }

  public static ApplicationModule_ProvideUserCacheDaoFactory create(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> localStorageProvider) {
    return new ApplicationModule_ProvideUserCacheDaoFactory(module, gsonProvider, localStorageProvider);
  }

  public static CacheDao<User> provideUserCacheDao(
      ApplicationModule module, Gson gson, ILocalStorage storage) {
    // A null result from the module raises a NullPointerException rather than reaching injection
    // sites.
    return Preconditions.checkNotNullFromProvides(module.provideUserCacheDao(gson, storage));
  }
};
