/*
 * Hands out AnalyticDao instances that the application module builds around a FirebaseAnalytics
 * object. The factory stores only the module and the analytics provider. The analytics object is
 * fetched from that provider on every get(), never at construction.
 */
package com.calbera.app.injection.module;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbera.app.data.dao.calbera.api.AnalyticDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideAnalyticDaoFactory implements Factory<AnalyticDao> {
  private final ApplicationModule module;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public ApplicationModule_ProvideAnalyticDaoFactory(
      ApplicationModule module, Provider<FirebaseAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticDao get() {
    return provideAnalyticDao(module, analyticsProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticDaoFactory create(
      ApplicationModule module, Provider<FirebaseAnalytics> analyticsProvider) {
    return new ApplicationModule_ProvideAnalyticDaoFactory(module, analyticsProvider);
  }

  public static AnalyticDao provideAnalyticDao(
      ApplicationModule module, FirebaseAnalytics analytics) {
    // Throws instead of returning when the module method yields null. The static form lets a
    // caller that already holds a FirebaseAnalytics skip the provider.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticDao(analytics));
  }
}
