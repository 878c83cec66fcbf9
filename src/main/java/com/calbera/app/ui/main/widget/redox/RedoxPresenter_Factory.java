/*
 * Builds RedoxPresenter instances for Dagger from three providers, one for each constructor
 * argument. get asks every provider for a value on each call and passes the values to newInstance,
 * which calls the constructor directly. create and the constructor only store the providers.
 */
package com.calbera.app.ui.main.widget.redox;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RedoxPresenter_Factory implements Factory<RedoxPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<CardRedoxActionService> redoxActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public RedoxPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<CardRedoxActionService> redoxActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.redoxActionServiceProvider = redoxActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Whether presenters share the same services depends on how each provider is scoped, not on this
   * factory.
   */
  @Override
  public RedoxPresenter get() {
    return newInstance(poolServiceProvider.get(), redoxActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static RedoxPresenter_Factory create(Provider<PoolService> poolServiceProvider,
      Provider<CardRedoxActionService> redoxActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RedoxPresenter_Factory(poolServiceProvider, redoxActionServiceProvider, analyticsServiceProvider);
  }

  /**
   * Lets code that already holds the three services build a presenter without going through
   * providers.
   */
  public static RedoxPresenter newInstance(PoolService poolService,
      CardRedoxActionService redoxActionService, AnalyticsService analyticsService) {
    return new RedoxPresenter(poolService, redoxActionService, analyticsService);
  }
}
