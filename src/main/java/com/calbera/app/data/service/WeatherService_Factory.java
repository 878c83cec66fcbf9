/*
 * Builds WeatherService objects for Dagger. get takes one value from each of the two providers on
 * every call and passes them to newInstance, which calls the WeatherService constructor directly;
 * create only wraps the two providers in a new factory.
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.weather.WeatherApiService;
import com.calbera.app.data.model.calbera.WeatherInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeatherService_Factory implements Factory<WeatherService> {
  private final Provider<CacheDao<WeatherInfo>> weatherDaoProvider;

  private final Provider<WeatherApiService> weatherApiServiceProvider;

  public WeatherService_Factory(Provider<CacheDao<WeatherInfo>> weatherDaoProvider,
      Provider<WeatherApiService> weatherApiServiceProvider) {
    this.weatherDaoProvider = weatherDaoProvider;
    this.weatherApiServiceProvider = weatherApiServiceProvider;
  }

  @Override
  public WeatherService get() {
    // The cache DAO provider is queried before the API service provider, matching the
    // constructor's parameter order; whether each call yields a fresh object depends on how those
    // providers are scoped.
    return newInstance(weatherDaoProvider.get(), weatherApiServiceProvider.get());
  }

  public static WeatherService_Factory create(
      Provider<CacheDao<WeatherInfo>> weatherDaoProvider,
      Provider<WeatherApiService> weatherApiServiceProvider) {
    return new WeatherService_Factory(weatherDaoProvider, weatherApiServiceProvider);
  }

  public static WeatherService newInstance(CacheDao<WeatherInfo> weatherDao,
      WeatherApiService weatherApiService) {
    return new WeatherService(weatherDao, weatherApiService);
  }
}
