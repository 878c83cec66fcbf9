/*
 * Builds TheConnectWifiPresenter instances for Dagger from three providers: the device manager,
 * the card connect action service and the analytics service. create wraps the providers in a
 * factory. get pulls one value from each provider and passes them to newInstance, which calls the
 * package‑private constructor.
 */
package com.calbera.app.ui.connect.theconnect.wifi;

import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TheConnectWifiPresenter_Factory implements Factory<TheConnectWifiPresenter> {
  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TheConnectWifiPresenter_Factory(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Each call asks every provider again and builds a new presenter, so this factory does not cache
   * the presenter.
   */
  @Override
  public TheConnectWifiPresenter get() {
    return newInstance(
        devicesManagerServiceProvider.get(),
        cardConnectActionServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  public static TheConnectWifiPresenter_Factory create(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TheConnectWifiPresenter_Factory(
        devicesManagerServiceProvider, cardConnectActionServiceProvider, analyticsServiceProvider);
  }

  /**
   * newInstance sits in the same package as the presenter, which lets it call the package‑private
   * constructor directly.
   */
  public static TheConnectWifiPresenter newInstance(
      DevicesManagerService devicesManagerService,
      CardConnectActionService cardConnectActionService,
      AnalyticsService analyticsService) {
    return new TheConnectWifiPresenter(
        devicesManagerService, cardConnectActionService, analyticsService);
  }
}
