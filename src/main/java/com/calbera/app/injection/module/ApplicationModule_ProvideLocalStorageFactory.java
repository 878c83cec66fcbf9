/*
 * Supplies the ILocalStorage returned by ApplicationModule.provideLocalStorage, the same type that
 * the DAO factories here take through a Provider. get() has no dependencies to resolve and
 * delegates to the static proxy. The proxy throws a NullPointerException if the module yields
 * null, and it calls the module again on every request.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.local.api.ILocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocalStorageFactory implements Factory<ILocalStorage> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocalStorageFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ILocalStorage get() {
    return provideLocalStorage(module);
  }

  public static ApplicationModule_ProvideLocalStorageFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocalStorageFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#provideLocalStorage()}.
   */
  public static ILocalStorage provideLocalStorage(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStorage());
  }
}
