/*
 * Dagger factory that builds AlertsPresenter, holding one provider for each constructor
 * dependency. get pulls a value from every provider and hands them to newInstance, which calls the
 * @Inject constructor. The static create and newInstance methods let a component build the factory
 * or a presenter without calling the constructor directly.
 */
package com.calbera.app.ui.main.alerts;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertsPresenter_Factory implements Factory<AlertsPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AlertsPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AlertsPresenter get() {
    // Every call builds a new presenter from whatever each provider returns at that moment.
    return newInstance(poolServiceProvider.get(), cardSelActionServiceProvider.get(), cardPhMeActionServiceProvider.get(), cardRedoxActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static entry point for a component; it only stores the providers, and nothing is built until
   * get is called.
   */
  public static AlertsPresenter_Factory create(Provider<PoolService> poolServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AlertsPresenter_Factory(poolServiceProvider, cardSelActionServiceProvider, cardPhMeActionServiceProvider, cardRedoxActionServiceProvider, analyticsServiceProvider);
  }

  /**
   * The parameter order (pool, electrolyzer, pH, redox, analytics) follows the constructor. Every
   * parameter type is distinct, so a mismatch fails to compile rather than silently swapping
   * services.
   */
  public static AlertsPresenter newInstance(PoolService poolService,
      CardSelActionService cardSelActionService, CardPhMeActionService cardPhMeActionService,
      CardRedoxActionService cardRedoxActionService, AnalyticsService analyticsService) {
    return new AlertsPresenter(poolService, cardSelActionService, cardPhMeActionService, cardRedoxActionService, analyticsService);
  }
}
