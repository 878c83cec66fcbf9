/*
 * Supplies a CacheDao of TheConnect by passing a Gson and an ILocalStorage, each resolved from its
 * provider, to ApplicationModule.provideTheConnectDao. The same two input types feed the User and
 * WeatherInfo cache factories in this package. All three caches therefore draw on whatever Gson
 * and storage their providers return.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.calbera.TheConnect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideTheConnectDaoFactory implements Factory<CacheDao<TheConnect>> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocalStorage> storageProvider;

  public ApplicationModule_ProvideTheConnectDaoFactory(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> storageProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CacheDao<TheConnect> get() {
    // Gson is resolved before storage on every call, and no instance is kept between calls.
    return provideTheConnectDao(module, gsonProvider.get(), storageProvider.get());
  }

  public static ApplicationModule_ProvideTheConnectDaoFactory create(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> storageProvider) {
    return new ApplicationModule_ProvideTheConnectDaoFactory(module, gsonProvider, storageProvider);
  }

  public static CacheDao<TheConnect> provideTheConnectDao(
      ApplicationModule module, Gson gson, ILocalStorage storage) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTheConnectDao(gson, storage));
  }
};
