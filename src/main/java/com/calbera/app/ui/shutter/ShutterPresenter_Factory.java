/*
 * Dagger factory that builds a ShutterPresenter from providers of its three services.
 */
package com.calbera.app.ui.shutter;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShutterPresenter_Factory implements Factory<ShutterPresenter> {
  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ShutterPresenter_Factory(
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Asks each provider for an instance on every call and builds a new presenter, so this factory
   * caches no presenter.
   */
  @Override
  public ShutterPresenter get() {
    return newInstance(
        cardSelActionServiceProvider.get(),
        poolServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is fetched until get is called.
   */
  public static ShutterPresenter_Factory create(
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ShutterPresenter_Factory(
        cardSelActionServiceProvider, poolServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds a presenter straight from ready instances, bypassing the providers. The presenter's
   * constructor is package-private, so this class must stay in the same package.
   */
  public static ShutterPresenter newInstance(
      CardSelActionService cardSelActionService,
      PoolService poolService,
      AnalyticsService analyticsService) {
    return new ShutterPresenter(cardSelActionService, poolService, analyticsService);
  }
}
