/*
 * Hands out AccessoryDao instances built by the application module from a CalberaRtowerApiService.
 * Construction only stores the module and the service provider. Each get() pulls a service from
 * the provider and runs the static helper, which calls the module and rejects a null result.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.AccessoryDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideAccessoryDaoFactory implements Factory<AccessoryDao> {
  private final ApplicationModule module;

  private final Provider<CalberaRtowerApiService> apiServiceProvider;

  public ApplicationModule_ProvideAccessoryDaoFactory(
      ApplicationModule module, Provider<CalberaRtowerApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AccessoryDao get() {
    return provideAccessoryDao(module, apiServiceProvider.get());
  }

  public static ApplicationModule_ProvideAccessoryDaoFactory create(
      ApplicationModule module, Provider<CalberaRtowerApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideAccessoryDaoFactory(module, apiServiceProvider);
  }

  public static AccessoryDao provideAccessoryDao(
      ApplicationModule module, CalberaRtowerApiService apiService) {
    // Dagger's null check throws if the module method returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(module.provideAccessoryDao(apiService));
  }
}
