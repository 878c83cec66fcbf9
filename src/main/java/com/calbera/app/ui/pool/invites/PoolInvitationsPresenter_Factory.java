/*
 * Builds PoolInvitationsPresenter instances for Dagger from providers of its three services. get
 * pulls one instance from each provider and passes them to newInstance, which calls the
 * presenter's constructor, so every get yields a new presenter. create is the static entry point
 * that wraps the providers. newInstance can also be used directly when the services are already at
 * hand.
 */
package com.calbera.app.ui.pool.invites;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoolInvitationsPresenter_Factory implements Factory<PoolInvitationsPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PoolInvitationsPresenter_Factory(Provider<UserService> userServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PoolInvitationsPresenter get() {
    // The services are fetched each time get is called, not when the factory is built.
    return newInstance(userServiceProvider.get(), poolServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static PoolInvitationsPresenter_Factory create(Provider<UserService> userServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PoolInvitationsPresenter_Factory(userServiceProvider, poolServiceProvider, analyticsServiceProvider);
  }

  public static PoolInvitationsPresenter newInstance(UserService userService,
      PoolService poolService, AnalyticsService analyticsService) {
    return new PoolInvitationsPresenter(userService, poolService, analyticsService);
  }
}
