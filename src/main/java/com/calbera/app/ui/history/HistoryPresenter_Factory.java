/*
 * Builds HistoryPresenter instances for Dagger from eight service providers. The constructor or
 * create only stores the providers. get asks each provider for a value in a fixed order and passes
 * the values to newInstance, which calls the presenter's constructor. newInstance can also be
 * called directly with ready-made services, without going through any provider.
 */
package com.calbera.app.ui.history;

import com.calbera.app.data.service.HistoryService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  /**
   * Providers are held instead of values, so each get call resolves its dependencies again;
   * whether that yields new or shared service objects depends on how each provider is scoped.
   */
  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Each provider has a distinct generic type, so swapping two arguments fails to compile; the
   * parameter order here mirrors get and newInstance.
   */
  public HistoryPresenter_Factory(
      Provider<HistoryService> historyServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public HistoryPresenter get() {
    // No result is cached: every get builds a new HistoryPresenter. Each provider is queried once
    // per call in the listed order, so a provider that throws stops the build before the
    // constructor runs.
    return newInstance(
        historyServiceProvider.get(),
        poolServiceProvider.get(),
        devicesManagerServiceProvider.get(),
        cardSelActionServiceProvider.get(),
        cardPhMeActionServiceProvider.get(),
        cardRedoxActionServiceProvider.get(),
        cardTemperatureActionServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor that adds no checks, so a null provider is only noticed
   * when get dereferences it.
   */
  public static HistoryPresenter_Factory create(
      Provider<HistoryService> historyServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new HistoryPresenter_Factory(
        historyServiceProvider,
        poolServiceProvider,
        devicesManagerServiceProvider,
        cardSelActionServiceProvider,
        cardPhMeActionServiceProvider,
        cardRedoxActionServiceProvider,
        cardTemperatureActionServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * A plain constructor call with no provider involved, for use when all eight services are
   * already at hand.
   */
  public static HistoryPresenter newInstance(
      HistoryService historyService,
      PoolService poolService,
      DevicesManagerService devicesManagerService,
      CardSelActionService cardSelActionService,
      CardPhMeActionService cardPhMeActionService,
      CardRedoxActionService cardRedoxActionService,
      CardTemperatureActionService cardTemperatureActionService,
      AnalyticsService analyticsService) {
    return new HistoryPresenter(
        historyService,
        poolService,
        devicesManagerService,
        cardSelActionService,
        cardPhMeActionService,
        cardRedoxActionService,
        cardTemperatureActionService,
        analyticsService);
  }
}
