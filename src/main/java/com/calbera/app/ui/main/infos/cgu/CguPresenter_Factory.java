/*
 * Builds CguPresenter instances for dependency injection. On every call, get() pulls a UserService
 * and an AnalyticsService from their providers and passes them to newInstance, so each call yields
 * a new presenter. Whether the services themselves are shared depends on the scope of the
 * providers. create is the static entry point for wiring the factory, and newInstance builds a
 * presenter from dependencies that are already available.
 */
package com.calbera.app.ui.main.infos.cgu;

import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CguPresenter_Factory implements Factory<CguPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CguPresenter_Factory(Provider<UserService> userServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CguPresenter get() {
    return newInstance(userServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static CguPresenter_Factory create(Provider<UserService> userServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CguPresenter_Factory(userServiceProvider, analyticsServiceProvider);
  }

  public static CguPresenter newInstance(UserService userService,
      AnalyticsService analyticsService) {
    return new CguPresenter(userService, analyticsService);
  }
}
