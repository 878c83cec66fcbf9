/*
 * Builds PhAutoCalibrationPresenter instances for Dagger from four providers, one per constructor
 * argument. get() reads every provider again on each call and passes the values to newInstance, so
 * each call yields a new presenter. create() wraps the providers, and newInstance() calls the
 * package-private constructor directly, which this class can reach because it sits in the same
 * package.
 */
package com.calbera.app.ui.ph.calibration.auto;

import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhAutoCalibrationPresenter_Factory implements Factory<PhAutoCalibrationPresenter> {
  /**
   * Providers are kept rather than their values, so dependencies are resolved at each get()
   * instead of at construction.
   */
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AccessoryService> accessoryServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PhAutoCalibrationPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.accessoryServiceProvider = accessoryServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PhAutoCalibrationPresenter get() {
    // Argument order matches the constructor: pool service, accessory service, card action
    // service, then analytics.
    return newInstance(poolServiceProvider.get(), accessoryServiceProvider.get(), cardPhMeActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static PhAutoCalibrationPresenter_Factory create(
      Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PhAutoCalibrationPresenter_Factory(poolServiceProvider, accessoryServiceProvider, cardPhMeActionServiceProvider, analyticsServiceProvider);
  }

  public static PhAutoCalibrationPresenter newInstance(PoolService poolService,
      AccessoryService accessoryService, CardPhMeActionService cardPhMeActionService,
      AnalyticsService analyticsService) {
    return new PhAutoCalibrationPresenter(poolService, accessoryService, cardPhMeActionService, analyticsService);
  }
}
