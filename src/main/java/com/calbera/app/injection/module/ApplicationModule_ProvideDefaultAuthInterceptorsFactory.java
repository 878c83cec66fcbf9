/*
 * Supplies the OkHttp Interceptor bound in the graph by passing an AuthDao to the module's
 * provideDefaultAuthInterceptors. Its output type is the Interceptor that the default HTTP client
 * factory takes. The AuthDao is resolved from its provider on each get().
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.AuthDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApplicationModule_ProvideDefaultAuthInterceptorsFactory implements Factory<Interceptor> {
  private final ApplicationModule module;

  private final Provider<AuthDao> authProvider;

  public ApplicationModule_ProvideDefaultAuthInterceptorsFactory(
      ApplicationModule module, Provider<AuthDao> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  @Override
  public Interceptor get() {
    return provideDefaultAuthInterceptors(module, authProvider.get());
  }

  public static ApplicationModule_ProvideDefaultAuthInterceptorsFactory create(
      ApplicationModule module, Provider<AuthDao> authProvider) {
    return new ApplicationModule_ProvideDefaultAuthInterceptorsFactory(module, authProvider);
  }

  public static Interceptor provideDefaultAuthInterceptors(
      ApplicationModule module, AuthDao authDao) {
    // A null interceptor from the module makes Dagger's check throw.
    return Preconditions.checkNotNullFromProvides(module.provideDefaultAuthInterceptors(authDao));
  }
}
