/*
 * Builds RedoxAutoCalibrationPresenter instances for Dagger. The four providers are captured at
 * construction. On every get() call each provider is asked for a value, and the values are passed
 * in order to the presenter's constructor through newInstance. create is a static equivalent of
 * the constructor. newInstance lets callers that already hold the services build a presenter
 * without any providers.
 */
package com.calbera.app.ui.redox.calibration.auto;

import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RedoxAutoCalibrationPresenter_Factory
    implements Factory<RedoxAutoCalibrationPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AccessoryService> accessoryServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the providers without calling them, so no service is requested until get() runs.
   */
  public RedoxAutoCalibrationPresenter_Factory(
      Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.accessoryServiceProvider = accessoryServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public RedoxAutoCalibrationPresenter get() {
    // Each call pulls a value from every provider and builds a new presenter, so whether the
    // services are shared between presenters depends on how those providers are scoped.
    return newInstance(
        poolServiceProvider.get(),
        accessoryServiceProvider.get(),
        cardRedoxActionServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  public static RedoxAutoCalibrationPresenter_Factory create(
      Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RedoxAutoCalibrationPresenter_Factory(
        poolServiceProvider,
        accessoryServiceProvider,
        cardRedoxActionServiceProvider,
        analyticsServiceProvider);
  }

  public static RedoxAutoCalibrationPresenter newInstance(
      PoolService poolService,
      AccessoryService accessoryService,
      CardRedoxActionService cardRedoxActionService,
      AnalyticsService analyticsService) {
    return new RedoxAutoCalibrationPresenter(
        poolService, accessoryService, cardRedoxActionService, analyticsService);
  }
}
