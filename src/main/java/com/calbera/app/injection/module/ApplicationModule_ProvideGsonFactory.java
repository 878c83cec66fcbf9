package com.calbera.app.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson instance built by the module. Nothing is cached, so each get() builds a new
 * one.
 */
public final class ApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ApplicationModule_ProvideGsonFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGsonFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#provideGson()}.
   */
  public static Gson provideGson(ApplicationModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
