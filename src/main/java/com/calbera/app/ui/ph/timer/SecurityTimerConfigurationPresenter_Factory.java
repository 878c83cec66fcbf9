/*
 * Dagger factory for SecurityTimerConfigurationPresenter. Each get() reads the card pH action
 * service and the analytics service from their providers and passes them to newInstance, which
 * calls the presenter constructor. create wraps the two providers in a new factory. newInstance
 * builds a presenter straight from services the caller already has.
 */
package com.calbera.app.ui.ph.timer;

import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecurityTimerConfigurationPresenter_Factory implements Factory<SecurityTimerConfigurationPresenter> {
  private final Provider<CardPhMeActionService> actionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SecurityTimerConfigurationPresenter_Factory(
      Provider<CardPhMeActionService> actionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.actionServiceProvider = actionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SecurityTimerConfigurationPresenter get() {
    // The providers are read on each call, so every get() returns a newly built presenter.
    return newInstance(actionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static SecurityTimerConfigurationPresenter_Factory create(
      Provider<CardPhMeActionService> actionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SecurityTimerConfigurationPresenter_Factory(actionServiceProvider, analyticsServiceProvider);
  }

  public static SecurityTimerConfigurationPresenter newInstance(
      CardPhMeActionService actionService, AnalyticsService analyticsService) {
    return new SecurityTimerConfigurationPresenter(actionService, analyticsService);
  }
}
