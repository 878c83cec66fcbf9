/*
 * Builds the CardStateDao for ConnectCardState from a Gson instance and an ILocalStorage, through
 * the module's provideConnectCardStateDao. Two other factories in this package take a provider of
 * this DAO type: the card state service factory and the cloud connect action factory. Each get()
 * resolves both dependencies from their providers before calling the module.
 */
package com.calbera.app.injection.module;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideConnectCardStateDaoFactory implements Factory<CardStateDao<ConnectCardState>> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ILocalStorage> storageProvider;

  public ApplicationModule_ProvideConnectCardStateDaoFactory(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> storageProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CardStateDao<ConnectCardState> get() {
    // Gson is fetched before storage because Java evaluates arguments left to right. That order
    // only matters if either provider has side effects.
    return provideConnectCardStateDao(module, gsonProvider.get(), storageProvider.get());
  }

  public static ApplicationModule_ProvideConnectCardStateDaoFactory create(
      ApplicationModule module,
      Provider<Gson> gsonProvider,
      Provider<ILocalStorage> storageProvider) {
    return new ApplicationModule_ProvideConnectCardStateDaoFactory(
        module, gsonProvider, storageProvider);
  }

  public static CardStateDao<ConnectCardState> provideConnectCardStateDao(
      ApplicationModule module, Gson gson, ILocalStorage storage) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectCardStateDao(gson, storage));
  }
}
