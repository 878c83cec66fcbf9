/*
 * Builds the presenter from five providers, one per constructor dependency. get() asks each
 * provider for a value at call time and passes them to newInstance in constructor order. create is
 * a static shortcut for the constructor.
 */
package com.calbera.app.ui.profile.accessories;

import com.calbera.app.data.service.AccessoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevicesAccessoriesPresenter_Factory implements Factory<DevicesAccessoriesPresenter> {
  /**
   * The five provider fields are kept rather than their values, so each get() can receive
   * different instances if the providers supply them.
   */
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AccessoryService> accessoryServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DevicesAccessoriesPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.accessoryServiceProvider = accessoryServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DevicesAccessoriesPresenter get() {
    // Each provider's get() is called on every invocation, so no presenter or service is cached by
    // the factory.
    return newInstance(poolServiceProvider.get(), accessoryServiceProvider.get(), cardSelActionServiceProvider.get(), devicesManagerServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static DevicesAccessoriesPresenter_Factory create(
      Provider<PoolService> poolServiceProvider, Provider<AccessoryService> accessoryServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DevicesAccessoriesPresenter_Factory(poolServiceProvider, accessoryServiceProvider, cardSelActionServiceProvider, devicesManagerServiceProvider, analyticsServiceProvider);
  }

  /**
   * Argument order must match the presenter constructor exactly.
   */
  public static DevicesAccessoriesPresenter newInstance(PoolService poolService,
      AccessoryService accessoryService, CardSelActionService cardSelActionService,
      DevicesManagerService devicesManagerService, AnalyticsService analyticsService) {
    return new DevicesAccessoriesPresenter(poolService, accessoryService, cardSelActionService, devicesManagerService, analyticsService);
  }
}
