/*
 * Builds TemperatureManualCalibrationPresenter instances for Dagger and holds one Provider for
 * each constructor dependency. get() pulls a value from each of the four providers at call time
 * and hands them to newInstance, which calls the presenter constructor with its arguments in a
 * fixed order: pool, accessory, card temperature action, analytics. create() wires the factory
 * from providers, while newInstance builds a presenter directly from services that are already
 * resolved.
 */
package com.calbera.app.ui.temperature.calibration;

import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TemperatureManualCalibrationPresenter_Factory implements Factory<TemperatureManualCalibrationPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AccessoryService> accessoryServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TemperatureManualCalibrationPresenter_Factory(
      Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.accessoryServiceProvider = accessoryServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TemperatureManualCalibrationPresenter get() {
    // Providers are read on every call rather than once at construction, so each get() yields a
    // new presenter, and whatever scoping the providers apply decides whether the services are
    // shared.
    return newInstance(poolServiceProvider.get(), accessoryServiceProvider.get(), cardTemperatureActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static TemperatureManualCalibrationPresenter_Factory create(
      Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TemperatureManualCalibrationPresenter_Factory(poolServiceProvider, accessoryServiceProvider, cardTemperatureActionServiceProvider, analyticsServiceProvider);
  }

  public static TemperatureManualCalibrationPresenter newInstance(PoolService poolService,
      AccessoryService accessoryService, CardTemperatureActionService cardTemperatureActionService,
      AnalyticsService analyticsService) {
    // The argument order must match the presenter constructor's parameter order.
    return new TemperatureManualCalibrationPresenter(poolService, accessoryService, cardTemperatureActionService, analyticsService);
  }
}
