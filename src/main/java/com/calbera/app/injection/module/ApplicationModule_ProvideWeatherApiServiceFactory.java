/*
 * Supplies a WeatherApiService by passing an OkHttpClient and a Gson, each resolved from its
 * provider, to ApplicationModule.provideWeatherApiService. This factory does not choose which
 * OkHttpClient it gets; it uses whatever the provider given to create returns. That could be the
 * client from ApplicationModule_ProvideWeatherHttpClientFactory or any other OkHttpClient binding.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.weather.WeatherApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideWeatherApiServiceFactory
    implements Factory<WeatherApiService> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvideWeatherApiServiceFactory(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WeatherApiService get() {
    // The client comes first, then Gson, both fetched anew on every call; no result is cached
    // here.
    return provideWeatherApiService(
        module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static ApplicationModule_ProvideWeatherApiServiceFactory create(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvideWeatherApiServiceFactory(
        module, okHttpClientProvider, gsonProvider);
  }

  public static WeatherApiService provideWeatherApiService(
      ApplicationModule module, OkHttpClient client, Gson gson) {
    // Rejects a null service from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideWeatherApiService(client, gson));
  }
};
