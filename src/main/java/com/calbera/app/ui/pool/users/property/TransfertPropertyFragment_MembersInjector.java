/*
 * Sets the analyticsService field of a TransfertPropertyFragment. injectMembers fetches a value
 * from the provider and hands it to the static injectAnalyticsService, which writes the field
 * directly.
 */
package com.calbera.app.ui.pool.users.property;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TransfertPropertyFragment_MembersInjector implements MembersInjector<TransfertPropertyFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TransfertPropertyFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<TransfertPropertyFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TransfertPropertyFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(TransfertPropertyFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(TransfertPropertyFragment instance,
      AnalyticsService analyticsService) {
    // Writing the field directly needs it to be non-private and in this package.
    instance.analyticsService = analyticsService;
  }
}
