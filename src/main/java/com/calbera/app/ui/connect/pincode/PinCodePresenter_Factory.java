/*
 * Builds PinCodePresenter instances for dependency injection. The factory holds one Provider per
 * constructor argument. On each get it takes a value from every provider and passes them, in
 * constructor order, to the package-private constructor through newInstance. create wraps a set of
 * providers in a new factory, and newInstance builds a presenter straight from services that are
 * already resolved.
 */
package com.calbera.app.ui.connect.pincode;

import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The factory does not change after it is built, because all seven provider fields are final and
 * set only in the constructor.
 */
public final class PinCodePresenter_Factory implements Factory<PinCodePresenter> {
  /**
   * Providers are stored unresolved. Nothing is fetched from them until get is called, so building
   * the factory creates no service.
   */
  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PinCodePresenter_Factory(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardPhPumpActionServiceProvider = cardPhPumpActionServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Every call asks each provider again and returns a new presenter. Whether two presenters share
   * a service therefore depends on how each provider is scoped, not on this factory.
   */
  @Override
  public PinCodePresenter get() {
    return newInstance(
        devicesManagerServiceProvider.get(),
        cardSelActionServiceProvider.get(),
        cardRedoxActionServiceProvider.get(),
        cardPhMeActionServiceProvider.get(),
        cardPhPumpActionServiceProvider.get(),
        cardTemperatureActionServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  /**
   * This static entry point has the same effect as the constructor and returns a new factory on
   * each call. The providers are stored as given, with no null check.
   */
  public static PinCodePresenter_Factory create(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PinCodePresenter_Factory(
        devicesManagerServiceProvider,
        cardSelActionServiceProvider,
        cardRedoxActionServiceProvider,
        cardPhMeActionServiceProvider,
        cardPhPumpActionServiceProvider,
        cardTemperatureActionServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * This public static method lets code outside this package, which cannot reach the
   * package-private constructor, still get a presenter from services it has already resolved. The
   * factory sits in the presenter's own package, so it can make that constructor call.
   */
  public static PinCodePresenter newInstance(DevicesManagerService devicesManagerService,
      CardSelActionService cardSelActionService, CardRedoxActionService cardRedoxActionService,
      CardPhMeActionService cardPhMeActionService,
      CardPhPumpActionService cardPhPumpActionService,
      CardTemperatureActionService cardTemperatureActionService, AnalyticsService analyticsService) {
    return new PinCodePresenter(devicesManagerService, cardSelActionService, cardRedoxActionService, cardPhMeActionService, cardPhPumpActionService, cardTemperatureActionService, analyticsService);
  }
}
