/*
 * Builds a new RedoxSettingsPresenter on each get() call. It pulls one value from each of its
 * three providers and passes them to newInstance in constructor order: redox action service,
 * selection action service, then analytics. The constructor and create() only store the providers,
 * so nothing is resolved until get() runs.
 */
package com.calbera.app.ui.redox;

import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger uses one factory per binding, and the factory holds no presenter itself, so every get()
 * call returns a separate instance.
 */
public final class RedoxSettingsPresenter_Factory implements Factory<RedoxSettingsPresenter> {
  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public RedoxSettingsPresenter_Factory(
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public RedoxSettingsPresenter get() {
    // Each provider is asked again on every call, so the presenter gets whatever instances those
    // providers hand out at that moment.
    return newInstance(
        cardRedoxActionServiceProvider.get(),
        cardSelActionServiceProvider.get(),
        analyticsServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the argument order must match the fields
   * above.
   */
  public static RedoxSettingsPresenter_Factory create(
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RedoxSettingsPresenter_Factory(
        cardRedoxActionServiceProvider, cardSelActionServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds a presenter from services the caller already holds, skipping the providers; keep the
   * parameter order in step with the presenter's constructor.
   */
  public static RedoxSettingsPresenter newInstance(
      CardRedoxActionService cardRedoxActionService,
      CardSelActionService cardSelActionService,
      AnalyticsService analyticsService) {
    return new RedoxSettingsPresenter(
        cardRedoxActionService, cardSelActionService, analyticsService);
  }
}
