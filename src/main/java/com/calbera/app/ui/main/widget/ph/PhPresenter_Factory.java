/*
 * Creates PhPresenter objects for Dagger from providers for the pool service, the pH card action
 * service and the analytics service. Providers are only stored at construction. Each get() calls
 * all three and hands the results to newInstance in the constructor's parameter order.
 */
package com.calbera.app.ui.main.widget.ph;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhPresenter_Factory implements Factory<PhPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<CardPhMeActionService> cardPhActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PhPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<CardPhMeActionService> cardPhActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.cardPhActionServiceProvider = cardPhActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PhPresenter get() {
    // Each call asks every provider again, so sharing between presenters depends on provider
    // scoping.
    return newInstance(poolServiceProvider.get(), cardPhActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static PhPresenter_Factory create(Provider<PoolService> poolServiceProvider,
      Provider<CardPhMeActionService> cardPhActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PhPresenter_Factory(poolServiceProvider, cardPhActionServiceProvider, analyticsServiceProvider);
  }

  public static PhPresenter newInstance(PoolService poolService,
      CardPhMeActionService cardPhActionService, AnalyticsService analyticsService) {
    // Also callable directly with ready instances, bypassing the providers.
    return new PhPresenter(poolService, cardPhActionService, analyticsService);
  }
}
