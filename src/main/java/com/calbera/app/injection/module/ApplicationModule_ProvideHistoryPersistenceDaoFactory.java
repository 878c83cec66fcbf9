/*
 * Supplies a HistoryPersistenceDao to a Dagger graph by feeding a Gson and an ILocalStorage into
 * ApplicationModule.provideHistoryPersistenceDao. get() asks each provider for its value and
 * forwards both, with the module, to the static proxy. The proxy returns the module's result, or
 * throws a NullPointerException if that result is null. No instance is cached here, so repeated
 * get() calls reach the module each time.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.HistoryPersistenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideHistoryPersistenceDaoFactory implements Factory<HistoryPersistenceDao> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocalStorage> localStorageProvider;

  public ApplicationModule_ProvideHistoryPersistenceDaoFactory(ApplicationModule module, Provider<Gson> gsonProvider, Provider<ILocalStorage> localStorageProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public HistoryPersistenceDao get() {
    // Gson is resolved first and local storage second, in argument order; if either provider
    // throws, the module method is not called.
    return provideHistoryPersistenceDao(module, gsonProvider.get(), localStorageProvider.get());
  }

  public static ApplicationModule_ProvideHistoryPersistenceDaoFactory create(ApplicationModule module, Provider<Gson> gsonProvider, Provider<ILocalStorage> localStorageProvider) {
    return new ApplicationModule_ProvideHistoryPersistenceDaoFactory(module, gsonProvider, localStorageProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideHistoryPersistenceDao(Gson, ILocalStorage)}.
   */
  public static HistoryPersistenceDao provideHistoryPersistenceDao(ApplicationModule instance, Gson gson, ILocalStorage localStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryPersistenceDao(gson, localStorage));
  }
}
