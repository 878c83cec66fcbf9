/*
 * Builds ModesPresenter instances for Dagger: the four service providers are stored at creation,
 * and get() asks each provider for its value and passes them to the constructor. create and
 * newInstance are static entry points, the latter reaching the package-private constructor from
 * the same package.
 */
package com.calbera.app.ui.modes;

import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModesPresenter_Factory implements Factory<ModesPresenter> {
  /**
   * Providers are held instead of values, so services are looked up each time get() runs.
   */
  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ModesPresenter_Factory(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Calls every provider on each get(), so whether presenters share services depends on how those
   * providers are scoped.
   */
  @Override
  public ModesPresenter get() {
    return newInstance(devicesManagerServiceProvider.get(), cardSelActionServiceProvider.get(), cardRedoxActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static ModesPresenter_Factory create(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ModesPresenter_Factory(devicesManagerServiceProvider, cardSelActionServiceProvider, cardRedoxActionServiceProvider, analyticsServiceProvider);
  }

  /**
   * Skips the providers for callers that already hold the four services.
   */
  public static ModesPresenter newInstance(DevicesManagerService devicesManagerService,
      CardSelActionService cardSelActionService, CardRedoxActionService cardRedoxActionService,
      AnalyticsService analyticsService) {
    return new ModesPresenter(devicesManagerService, cardSelActionService, cardRedoxActionService, analyticsService);
  }
}
