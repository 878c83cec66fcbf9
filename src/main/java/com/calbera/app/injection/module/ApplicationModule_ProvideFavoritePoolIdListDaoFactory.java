/*
 * Supplies a CacheDao of FavoritePoolIdList to a Dagger graph. It pulls a Gson and an
 * ILocalStorage from their providers and hands them to
 * ApplicationModule.provideFavoritePoolIdListDao. get() resolves both dependencies and forwards
 * them to the static proxy, which runs the module method and throws a NullPointerException if the
 * result is null. Nothing is kept between calls, so every get() goes through the module again.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.calbera.FavoritePoolIdList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideFavoritePoolIdListDaoFactory implements Factory<CacheDao<FavoritePoolIdList>> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocalStorage> storageProvider;

  public ApplicationModule_ProvideFavoritePoolIdListDaoFactory(ApplicationModule module, Provider<Gson> gsonProvider, Provider<ILocalStorage> storageProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CacheDao<FavoritePoolIdList> get() {
    // Arguments are evaluated left to right, so the Gson provider is asked before the storage
    // provider; if either throws, the module method is never reached.
    return provideFavoritePoolIdListDao(module, gsonProvider.get(), storageProvider.get());
  }

  public static ApplicationModule_ProvideFavoritePoolIdListDaoFactory create(ApplicationModule module, Provider<Gson> gsonProvider, Provider<ILocalStorage> storageProvider) {
    return new ApplicationModule_ProvideFavoritePoolIdListDaoFactory(module, gsonProvider, storageProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideFavoritePoolIdListDao(Gson, ILocalStorage)}.
   */
  public static CacheDao<FavoritePoolIdList> provideFavoritePoolIdListDao(ApplicationModule instance, Gson gson, ILocalStorage storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoritePoolIdListDao(gson, storage));
  }
}
