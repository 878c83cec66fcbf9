/*
 * Assigns LegalActivity's analyticsService field from a provider. injectMembers takes one instance
 * from the provider per call and passes it to injectAnalyticsService, which writes the
 * package-visible field directly. The field therefore stays null until injection runs.
 */
package com.calbera.app.ui.main.infos.legal;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LegalActivity_MembersInjector implements MembersInjector<LegalActivity> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LegalActivity_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<LegalActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LegalActivity_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(LegalActivity instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(LegalActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
