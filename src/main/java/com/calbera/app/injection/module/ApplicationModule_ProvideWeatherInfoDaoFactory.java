/*
 * Supplies a CacheDao of WeatherInfo by passing a Gson and an ILocalStorage, each resolved from
 * its provider, to ApplicationModule.provideWeatherInfoDao. It follows the same two-input pattern
 * as the User and TheConnect cache factories beside it. Each get() call resolves both inputs and
 * calls the module method again.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.calbera.WeatherInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideWeatherInfoDaoFactory
    implements Factory<CacheDao<WeatherInfo>> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocalStorage> localStorageProvider;

  public ApplicationModule_ProvideWeatherInfoDaoFactory(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> localStorageProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public CacheDao<WeatherInfo> get() {
    // Gson is read before storage, and neither the inputs nor the built DAO are kept after the
    // call returns.
    return provideWeatherInfoDao(module, gsonProvider.get(), localStorageProvider.get());
  }

  public static ApplicationModule_ProvideWeatherInfoDaoFactory create(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> localStorageProvider) {
    return new ApplicationModule_ProvideWeatherInfoDaoFactory(
        module, gsonProvider, localStorageProvider);
  }

  public static CacheDao<WeatherInfo> provideWeatherInfoDao(
      ApplicationModule module, Gson gson, ILocalStorage storage) {
    // A null DAO from the module becomes a NullPointerException, so consumers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideWeatherInfoDao(gson, storage));
  }
};
