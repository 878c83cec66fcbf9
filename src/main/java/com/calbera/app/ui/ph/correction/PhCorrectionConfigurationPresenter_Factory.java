/*
 * Dagger factory for PhCorrectionConfigurationPresenter. Each get() reads the card pH action
 * service and the analytics service from their providers and passes them to newInstance, which
 * calls the presenter constructor. create wraps the two providers in a new factory. newInstance
 * builds a presenter directly from services already in hand.
 */
package com.calbera.app.ui.ph.correction;

import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhCorrectionConfigurationPresenter_Factory implements Factory<PhCorrectionConfigurationPresenter> {
  private final Provider<CardPhMeActionService> actionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PhCorrectionConfigurationPresenter_Factory(
      Provider<CardPhMeActionService> actionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.actionServiceProvider = actionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PhCorrectionConfigurationPresenter get() {
    // Both providers are read on every call, so two get() calls build two separate presenters.
    return newInstance(actionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static PhCorrectionConfigurationPresenter_Factory create(
      Provider<CardPhMeActionService> actionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PhCorrectionConfigurationPresenter_Factory(actionServiceProvider, analyticsServiceProvider);
  }

  public static PhCorrectionConfigurationPresenter newInstance(
      CardPhMeActionService actionService, AnalyticsService analyticsService) {
    return new PhCorrectionConfigurationPresenter(actionService, analyticsService);
  }
}
