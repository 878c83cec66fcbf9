/*
 * Builds a PoolUsersPresenter from providers of its two services, either through get() or directly
 * through newInstance.
 */
package com.calbera.app.ui.pool.users;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoolUsersPresenter_Factory implements Factory<PoolUsersPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PoolUsersPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PoolUsersPresenter get() {
    // Each get() call builds a new presenter and asks both providers again.
    return newInstance(poolServiceProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static entry point for creating the factory from its two providers.
   */
  public static PoolUsersPresenter_Factory create(Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PoolUsersPresenter_Factory(poolServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds a presenter from ready service instances, with no providers involved.
   */
  public static PoolUsersPresenter newInstance(PoolService poolService,
      AnalyticsService analyticsService) {
    return new PoolUsersPresenter(poolService, analyticsService);
  }
}
