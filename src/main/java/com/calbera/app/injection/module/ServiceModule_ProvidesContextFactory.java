/*
 * Supplies the Context held by ServiceModule via providesContext. That method returns the same
 * Service object that ServiceModule_ProvideServiceFactory hands out, typed as Context.
 */
package com.calbera.app.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvidesContextFactory implements Factory<Context> {
  private final ServiceModule module;

  public ServiceModule_ProvidesContextFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static ServiceModule_ProvidesContextFactory create(ServiceModule module) {
    return new ServiceModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(ServiceModule module) {
    // A null Service in the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
};
