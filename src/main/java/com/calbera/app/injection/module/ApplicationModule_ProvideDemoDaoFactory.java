/*
 * Supplies a CacheDao for DemoDeviceList, built by the module's provideDemoDao from a Gson
 * instance and an ILocalStorage. It takes the same two inputs as the connect card state DAO
 * factory in this package; only the module method and the cached type differ. Construction just
 * stores the module and both providers.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.model.calbera.DemoDeviceList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideDemoDaoFactory implements Factory<CacheDao<DemoDeviceList>> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocalStorage> storageProvider;

  public ApplicationModule_ProvideDemoDaoFactory(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> storageProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CacheDao<DemoDeviceList> get() {
    // Both dependencies are pulled from their providers here, Gson first, so a failure in either
    // stops the call before the module is reached.
    return provideDemoDao(module, gsonProvider.get(), storageProvider.get());
  }

  public static ApplicationModule_ProvideDemoDaoFactory create(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> storageProvider) {
    return new ApplicationModule_ProvideDemoDaoFactory(module, gsonProvider, storageProvider);
  }

  public static CacheDao<DemoDeviceList> provideDemoDao(
      ApplicationModule module, Gson gson, ILocalStorage storage) {
    return Preconditions.checkNotNullFromProvides(module.provideDemoDao(gson, storage));
  }
}
