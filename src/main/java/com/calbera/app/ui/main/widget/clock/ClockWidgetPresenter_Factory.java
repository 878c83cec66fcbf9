package com.calbera.app.ui.main.widget.clock;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ClockWidgetPresenter; every get() asks the providers for a PoolService and an
 * AnalyticsService and returns a new presenter.
 */
public final class ClockWidgetPresenter_Factory implements Factory<ClockWidgetPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ClockWidgetPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ClockWidgetPresenter get() {
    return newInstance(poolServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static ClockWidgetPresenter_Factory create(Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ClockWidgetPresenter_Factory(poolServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds the presenter from already-resolved services, with no provider involved.
   */
  public static ClockWidgetPresenter newInstance(PoolService poolService,
      AnalyticsService analyticsService) {
    return new ClockWidgetPresenter(poolService, analyticsService);
  }
}
