/*
 * Dagger factory for the selection presenter. Each get() call takes an AnalyticsService from the
 * provider and builds a new presenter through newInstance, so no presenter is shared between
 * calls. create() is a static wrapper over the constructor.
 */
package com.calbera.app.ui.redox.calibration;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RedoxSelectionCalibrationPresenter_Factory
    implements Factory<RedoxSelectionCalibrationPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public RedoxSelectionCalibrationPresenter_Factory(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public RedoxSelectionCalibrationPresenter get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static RedoxSelectionCalibrationPresenter_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RedoxSelectionCalibrationPresenter_Factory(analyticsServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold an AnalyticsService, bypassing the
   * provider.
   */
  public static RedoxSelectionCalibrationPresenter newInstance(
      AnalyticsService analyticsService) {
    return new RedoxSelectionCalibrationPresenter(analyticsService);
  }
}
