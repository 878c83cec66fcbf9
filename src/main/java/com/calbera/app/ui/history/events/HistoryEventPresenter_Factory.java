/*
 * Creates HistoryEventPresenter objects from a history-service provider and an analytics provider.
 * get asks both providers each time and builds a new presenter through newInstance, while create
 * and the constructor only store the providers.
 */
package com.calbera.app.ui.history.events;

import com.calbera.app.data.service.HistoryService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryEventPresenter_Factory implements Factory<HistoryEventPresenter> {
  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public HistoryEventPresenter_Factory(Provider<HistoryService> historyServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public HistoryEventPresenter get() {
    // The history service is requested before analytics, so if either provider throws, no
    // presenter is built.
    return newInstance(historyServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static HistoryEventPresenter_Factory create(
      Provider<HistoryService> historyServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new HistoryEventPresenter_Factory(historyServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds the presenter from existing services; the presenter constructor it calls is
   * package-private, so it is reachable from this package only.
   */
  public static HistoryEventPresenter newInstance(HistoryService historyService,
      AnalyticsService analyticsService) {
    return new HistoryEventPresenter(historyService, analyticsService);
  }
}
