/*
 * Fills the details activity's two injected fields. The constructor or create keeps one Provider
 * for each field. injectMembers takes a value from each and assigns it through the matching static
 * method.
 */
package com.calbera.app.ui.assistance.details;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AssistanceDetailsActivity_MembersInjector implements MembersInjector<AssistanceDetailsActivity> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AssistanceDetailsPresenter> presenterProvider;

  public AssistanceDetailsActivity_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AssistanceDetailsPresenter> presenterProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssistanceDetailsActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AssistanceDetailsPresenter> presenterProvider) {
    return new AssistanceDetailsActivity_MembersInjector(analyticsServiceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AssistanceDetailsActivity instance) {
    // The analytics service is set before the presenter. Both are set before onCreate uses them,
    // since onCreate calls inject before touching either.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsService(AssistanceDetailsActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPresenter(AssistanceDetailsActivity instance,
      AssistanceDetailsPresenter presenter) {
    // Assigns the package-private field directly, which is why presenter in the activity cannot be
    // private.
    instance.presenter = presenter;
  }
}
