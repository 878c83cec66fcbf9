/*
 * Builds DevicesPresenter instances for Dagger from one Provider per constructor dependency. The
 * constructor and create only store the providers. get pulls a value from every provider on each
 * call and hands them to newInstance, which calls the presenter's package-private constructor. It
 * can reach that constructor because it is in the same package.
 */
package com.calbera.app.ui.profile.devices;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardConnectActionService;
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
 * Holds nine providers, one for each presenter constructor parameter, in the same order as that
 * constructor.
 */
public final class DevicesPresenter_Factory implements Factory<DevicesPresenter> {
  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved until get runs.
   */
  public DevicesPresenter_Factory(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardPhPumpActionServiceProvider = cardPhPumpActionServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Each call resolves all nine providers in constructor order and creates a new presenter.
   * Whether two presenters share a service instance depends on how each provider is scoped, not on
   * this factory.
   */
  @Override
  public DevicesPresenter get() {
    return newInstance(
        devicesManagerServiceProvider.get(),
        poolServiceProvider.get(),
        cardSelActionServiceProvider.get(),
        cardRedoxActionServiceProvider.get(),
        cardPhMeActionServiceProvider.get(),
        cardPhPumpActionServiceProvider.get(),
        cardTemperatureActionServiceProvider.get(),
        cardConnectActionServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor: it returns a new factory over the
   * given providers.
   */
  public static DevicesPresenter_Factory create(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DevicesPresenter_Factory(
        devicesManagerServiceProvider,
        poolServiceProvider,
        cardSelActionServiceProvider,
        cardRedoxActionServiceProvider,
        cardPhMeActionServiceProvider,
        cardPhPumpActionServiceProvider,
        cardTemperatureActionServiceProvider,
        cardConnectActionServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Builds a presenter straight from services that are already resolved, bypassing the providers.
   * The argument order mirrors the DevicesPresenter constructor and must change along with it.
   */
  public static DevicesPresenter newInstance(
      DevicesManagerService devicesManagerService,
      PoolService poolService,
      CardSelActionService cardSelActionService,
      CardRedoxActionService cardRedoxActionService,
      CardPhMeActionService cardPhMeActionService,
      CardPhPumpActionService cardPhPumpActionService,
      CardTemperatureActionService cardTemperatureActionService,
      CardConnectActionService cardConnectActionService,
      AnalyticsService analyticsService) {
    return new DevicesPresenter(
        devicesManagerService,
        poolService,
        cardSelActionService,
        cardRedoxActionService,
        cardPhMeActionService,
        cardPhPumpActionService,
        cardTemperatureActionService,
        cardConnectActionService,
        analyticsService);
  }
}
