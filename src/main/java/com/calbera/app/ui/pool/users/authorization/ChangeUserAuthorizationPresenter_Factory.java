/*
 * Builds ChangeUserAuthorizationPresenter instances from three providers, one for each constructor
 * argument. get asks every provider for a value on each call and returns a new presenter. create
 * wraps a set of providers in a factory, while newInstance builds a presenter straight from
 * services that are already available.
 */
package com.calbera.app.ui.pool.users.authorization;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("UnusedAssignment")
public final class ChangeUserAuthorizationPresenter_Factory implements Factory<ChangeUserAuthorizationPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ChangeUserAuthorizationPresenter_Factory(Provider<UserService> userServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ChangeUserAuthorizationPresenter get() {
    // Each call pulls values from the providers and builds a new presenter, so any sharing of
    // services comes from how those providers are scoped.
    return newInstance(userServiceProvider.get(), poolServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static ChangeUserAuthorizationPresenter_Factory create(
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ChangeUserAuthorizationPresenter_Factory(userServiceProvider, poolServiceProvider, analyticsServiceProvider);
  }

  public static ChangeUserAuthorizationPresenter newInstance(UserService userService,
      PoolService poolService, AnalyticsService analyticsService) {
    return new ChangeUserAuthorizationPresenter(userService, poolService, analyticsService);
  }
}
