/*
 * Supplies a CacheDao of HiddenPoolIdList to a Dagger graph. A Gson and an ILocalStorage are taken
 * from the providers given at construction and passed to
 * ApplicationModule.provideHiddenPoolIdListDao. The static proxy calls the module and throws a
 * NullPointerException if it returns null. get() stores nothing, so each call asks both providers
 * and the module afresh.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.calbera.HiddenPoolIdList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideHiddenPoolIdListDaoFactory implements Factory<CacheDao<HiddenPoolIdList>> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocalStorage> storageProvider;

  public ApplicationModule_ProvideHiddenPoolIdListDaoFactory(ApplicationModule module, Provider<Gson> gsonProvider, Provider<ILocalStorage> storageProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CacheDao<HiddenPoolIdList> get() {
    // The Gson provider is evaluated before the storage provider; a failure in either stops the
    // call before the module method runs.
    return provideHiddenPoolIdListDao(module, gsonProvider.get(), storageProvider.get());
  }

  public static ApplicationModule_ProvideHiddenPoolIdListDaoFactory create(ApplicationModule module, Provider<Gson> gsonProvider, Provider<ILocalStorage> storageProvider) {
    return new ApplicationModule_ProvideHiddenPoolIdListDaoFactory(module, gsonProvider, storageProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideHiddenPoolIdListDao(Gson, ILocalStorage)}.
   */
  public static CacheDao<HiddenPoolIdList> provideHiddenPoolIdListDao(ApplicationModule instance, Gson gson, ILocalStorage storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideHiddenPoolIdListDao(gson, storage));
  }
}
