/*
 * Dagger factory for PhSelectionCalibrationPresenter that holds providers for the card action
 * service and the analytics service. Each get call takes one instance from each provider and
 * builds a new presenter through newInstance. create wraps a pair of providers in a factory, and
 * newInstance builds a presenter directly from ready instances.
 */
package com.calbera.app.ui.ph.calibration;

import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhSelectionCalibrationPresenter_Factory
    implements Factory<PhSelectionCalibrationPresenter> {
  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PhSelectionCalibrationPresenter_Factory(
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PhSelectionCalibrationPresenter get() {
    // The providers are read in constructor argument order, card service first, then analytics.
    return newInstance(cardPhMeActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static PhSelectionCalibrationPresenter_Factory create(
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PhSelectionCalibrationPresenter_Factory(cardPhMeActionServiceProvider, analyticsServiceProvider);
  }

  public static PhSelectionCalibrationPresenter newInstance(
      CardPhMeActionService cardPhMeActionService, AnalyticsService analyticsService) {
    return new PhSelectionCalibrationPresenter(cardPhMeActionService, analyticsService);
  }
}
