/*
 * Builds a ConnectPresenter from two providers. get asks each provider for its current value and
 * passes both to the constructor through newInstance, so each get call makes a new presenter.
 * create builds the factory, and newInstance builds a presenter from values the caller already
 * holds.
 */
package com.calbera.app.ui.connect;

import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectPresenter_Factory implements Factory<ConnectPresenter> {
  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ConnectPresenter_Factory(Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ConnectPresenter get() {
    return newInstance(devicesManagerServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static ConnectPresenter_Factory create(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ConnectPresenter_Factory(devicesManagerServiceProvider, analyticsServiceProvider);
  }

  public static ConnectPresenter newInstance(DevicesManagerService devicesManagerService,
      AnalyticsService analyticsService) {
    return new ConnectPresenter(devicesManagerService, analyticsService);
  }
}
