/*
 * Supplies an OkHttpClient by calling ApplicationModule.provideWeatherHttpClient. That method
 * takes no arguments, so only the module is stored.
 */
package com.calbera.app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideWeatherHttpClientFactory
    implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideWeatherHttpClientFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so each call invokes the module method again.
    return provideWeatherHttpClient(module);
  }

  public static ApplicationModule_ProvideWeatherHttpClientFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideWeatherHttpClientFactory(module);
  }

  public static OkHttpClient provideWeatherHttpClient(ApplicationModule module) {
    // A null client from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWeatherHttpClient());
  }
};
