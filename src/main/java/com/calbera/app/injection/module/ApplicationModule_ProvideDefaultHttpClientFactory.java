/*
 * Supplies the OkHttpClient by passing a single Interceptor to the module's
 * provideDefaultHttpClient. The interceptor type matches the output of the default auth
 * interceptor factory, which in turn needs an AuthDao. When wired to those factories, resolving a
 * client here first resolves those upstream objects through the providers.
 */
package com.calbera.app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideDefaultHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<Interceptor> authInterceptorProvider;

  public ApplicationModule_ProvideDefaultHttpClientFactory(
      ApplicationModule module, Provider<Interceptor> authInterceptorProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The client is not stored, so each get() asks the module for a client again.
    return provideDefaultHttpClient(module, authInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideDefaultHttpClientFactory create(
      ApplicationModule module, Provider<Interceptor> authInterceptorProvider) {
    return new ApplicationModule_ProvideDefaultHttpClientFactory(module, authInterceptorProvider);
  }

  public static OkHttpClient provideDefaultHttpClient(
      ApplicationModule module, Interceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultHttpClient(authInterceptor));
  }
}
