/*
 * Builds TheConnectBlePresenter instances for dependency injection from four providers, one per
 * constructor argument. create wraps the providers in a factory; get pulls a value from every
 * provider on each call and passes them to newInstance, which calls the constructor.
 */
package com.calbera.app.ui.connect.theconnect.ble;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TheConnectBlePresenter_Factory implements Factory<TheConnectBlePresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TheConnectBlePresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TheConnectBlePresenter get() {
    // Each call asks all four providers again, so whether services are shared between presenters
    // depends on how the providers are scoped, not on this class.
    return newInstance(poolServiceProvider.get(), devicesManagerServiceProvider.get(), cardConnectActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static TheConnectBlePresenter_Factory create(Provider<PoolService> poolServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TheConnectBlePresenter_Factory(poolServiceProvider, devicesManagerServiceProvider, cardConnectActionServiceProvider, analyticsServiceProvider);
  }

  public static TheConnectBlePresenter newInstance(PoolService poolService,
      DevicesManagerService devicesManagerService,
      CardConnectActionService cardConnectActionService,
      AnalyticsService analyticsService) {
    // This works because the constructor is package-private and this class sits in the same
    // package.
    return new TheConnectBlePresenter(poolService, devicesManagerService, cardConnectActionService, analyticsService);
  }
}
