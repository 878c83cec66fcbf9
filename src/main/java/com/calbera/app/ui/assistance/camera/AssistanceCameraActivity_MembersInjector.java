/*
 * Fills the activity's injected analyticsService field. The constructor or create keeps a
 * Provider. Each injectMembers call takes one value from it and passes it to the static
 * injectAnalyticsService, which assigns the field directly.
 */
package com.calbera.app.ui.assistance.camera;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AssistanceCameraActivity_MembersInjector implements MembersInjector<AssistanceCameraActivity> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AssistanceCameraActivity_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<AssistanceCameraActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AssistanceCameraActivity_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(AssistanceCameraActivity instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(AssistanceCameraActivity instance,
      AnalyticsService analyticsService) {
    // This direct assignment from another class is why analyticsService in the activity is
    // package-private rather than private.
    instance.analyticsService = analyticsService;
  }
}
