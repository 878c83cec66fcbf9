/*
 * Fills the activity's package-private analyticsService field for Dagger. injectMembers asks the
 * held provider for an instance and assigns it. The static injectAnalyticsService performs the
 * same assignment with an instance the caller already has.
 */
package com.calbera.app.ui.cgu;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CguRtowerSignupActivity_MembersInjector implements MembersInjector<CguRtowerSignupActivity> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CguRtowerSignupActivity_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<CguRtowerSignupActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CguRtowerSignupActivity_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(CguRtowerSignupActivity instance) {
    // The provider is asked on every call, so the scope of AnalyticsService decides whether
    // activities share one instance.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(CguRtowerSignupActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
