/*
 * Dagger factory that builds PhSettingsPresenter from three providers, one per constructor
 * argument. get() asks each provider for an instance at call time and passes them to newInstance,
 * which only calls the constructor; create wraps the providers without building anything.
 */
package com.calbera.app.ui.ph;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhSettingsPresenter_Factory implements Factory<PhSettingsPresenter> {
  /**
   * Providers are stored unresolved; whether get() receives shared or new services depends on how
   * each provider is bound.
   */
  private final Provider<CardPhMeActionService> actionServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PhSettingsPresenter_Factory(Provider<CardPhMeActionService> actionServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.actionServiceProvider = actionServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Each call builds a new presenter. The argument order must match the constructor's: action
   * service, pool service, then analytics service.
   */
  @Override
  public PhSettingsPresenter get() {
    return newInstance(actionServiceProvider.get(), poolServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static PhSettingsPresenter_Factory create(
      Provider<CardPhMeActionService> actionServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PhSettingsPresenter_Factory(actionServiceProvider, poolServiceProvider, analyticsServiceProvider);
  }

  public static PhSettingsPresenter newInstance(CardPhMeActionService actionService,
      PoolService poolService, AnalyticsService analyticsService) {
    return new PhSettingsPresenter(actionService, poolService, analyticsService);
  }
}
