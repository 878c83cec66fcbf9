/*
 * Supplies the Service held by ServiceModule through provideService, calling it again on each
 * get(). The module always returns the instance it was constructed with.
 */
package com.calbera.app.injection.module;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideServiceFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Service get() {
    return provideService(module);
  }

  public static ServiceModule_ProvideServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }

  public static Service provideService(ServiceModule module) {
    // A module built with a null Service makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideService());
  }
};
