/*
 * Builds PhManualCalibrationPresenter instances for Dagger from four providers: the pool,
 * accessory, card pH action and analytics services. The constructor only stores the providers.
 * Each get() pulls one value from every provider at call time and passes them, in this order, to
 * newInstance, which calls the presenter constructor. create is a static shortcut for the
 * constructor. newInstance lets a caller that already holds the four services build a presenter
 * without any providers.
 */
package com.calbera.app.ui.ph.calibration.manual;

import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhManualCalibrationPresenter_Factory implements Factory<PhManualCalibrationPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AccessoryService> accessoryServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PhManualCalibrationPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.accessoryServiceProvider = accessoryServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public PhManualCalibrationPresenter get() {
    // The providers are read only here, so every get() builds a new presenter from whatever each
    // provider returns at that moment.
    return newInstance(poolServiceProvider.get(), accessoryServiceProvider.get(),
        cardPhMeActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static PhManualCalibrationPresenter_Factory create(
      Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PhManualCalibrationPresenter_Factory(poolServiceProvider, accessoryServiceProvider,
        cardPhMeActionServiceProvider, analyticsServiceProvider);
  }

  public static PhManualCalibrationPresenter newInstance(PoolService poolService,
      AccessoryService accessoryService, CardPhMeActionService cardPhMeActionService,
      AnalyticsService analyticsService) {
    return new PhManualCalibrationPresenter(poolService, accessoryService, cardPhMeActionService,
        analyticsService);
  }
}
