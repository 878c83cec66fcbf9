package com.calbera.app.injection.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies FirebaseAnalytics for a Context. The context is fetched from its provider on each call;
 * this class holds no instance.
 */
public final class ApplicationModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFirebaseAnalyticsFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideFirebaseAnalyticsFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideFirebaseAnalytics(Context)}.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(ApplicationModule instance, Context context) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(context));
  }
}
