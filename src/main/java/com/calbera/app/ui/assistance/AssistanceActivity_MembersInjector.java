/*
 * Dagger MembersInjector that fills the activity's two @Inject fields, the analytics service and
 * the presenter. injectMembers takes one value from each provider and hands it to a static setter.
 * The setters write package-private fields directly, so this class has to stay in the activity's
 * package.
 */
package com.calbera.app.ui.assistance;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AssistanceActivity_MembersInjector implements MembersInjector<AssistanceActivity> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AssistancePresenter> assistancePresenterProvider;

  public AssistanceActivity_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AssistancePresenter> assistancePresenterProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.assistancePresenterProvider = assistancePresenterProvider;
  }

  public static MembersInjector<AssistanceActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AssistancePresenter> assistancePresenterProvider) {
    return new AssistanceActivity_MembersInjector(analyticsServiceProvider, assistancePresenterProvider);
  }

  @Override
  public void injectMembers(AssistanceActivity instance) {
    // Each get() call asks its binding for an instance, which may be new or shared depending on
    // that binding's scope.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectAssistancePresenter(instance, assistancePresenterProvider.get());
  }

  public static void injectAnalyticsService(AssistanceActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectAssistancePresenter(AssistanceActivity instance,
      AssistancePresenter assistancePresenter) {
    instance.assistancePresenter = assistancePresenter;
  }
}
