/*
 * Builds the CalberaRtowerApiService binding by passing an OkHttpClient and a Gson, each pulled
 * from its own Provider, to ApplicationModule.provideCalberaRtowerApiService. get() keeps no
 * instance, so every call pulls both dependencies again and calls the module method anew. The
 * static provide method can also be called directly with ready-made arguments, bypassing the
 * providers.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideCalberaRtowerApiServiceFactory
    implements Factory<CalberaRtowerApiService> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvideCalberaRtowerApiServiceFactory(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CalberaRtowerApiService get() {
    return provideCalberaRtowerApiService(
        module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static ApplicationModule_ProvideCalberaRtowerApiServiceFactory create(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvideCalberaRtowerApiServiceFactory(
        module, okHttpClientProvider, gsonProvider);
  }

  public static CalberaRtowerApiService provideCalberaRtowerApiService(
      ApplicationModule module, OkHttpClient client, Gson gson) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(
        module.provideCalberaRtowerApiService(client, gson));
  }
};
