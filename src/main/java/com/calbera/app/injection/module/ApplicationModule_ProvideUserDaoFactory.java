/*
 * Supplies a UserDao by resolving a CalberaRtowerApiService from its provider and passing it to
 * ApplicationModule.provideUserDao. Each get() resolves the service and calls the module method
 * again, keeping nothing between calls.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.UserDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final ApplicationModule module;

  private final Provider<CalberaRtowerApiService> apiServiceProvider;

  public ApplicationModule_ProvideUserDaoFactory(
      ApplicationModule module,
      Provider<CalberaRtowerApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserDao get() {
    // The service is taken from the provider at call time, not at construction, so the provider
    // may be wired up before the service itself exists.
    return provideUserDao(module, apiServiceProvider.get());
  }

  public static ApplicationModule_ProvideUserDaoFactory create(
      ApplicationModule module,
      Provider<CalberaRtowerApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideUserDaoFactory(module, apiServiceProvider);
  }

  public static UserDao provideUserDao(ApplicationModule module, CalberaRtowerApiService service) {
    // A null UserDao from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideUserDao(service));
  }
};
