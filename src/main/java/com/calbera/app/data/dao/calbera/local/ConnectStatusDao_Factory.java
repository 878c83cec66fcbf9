/*
 * Supplies ConnectStatusDao instances for dependency injection. get pulls an ILocalStorage from
 * the held provider on every call and passes it through newInstance to the constructor, so each
 * get builds a new object. create wraps a provider in a new factory.
 */
package com.calbera.app.data.dao.calbera.local;

import com.calbera.app.data.dao.local.api.ILocalStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectStatusDao_Factory implements Factory<ConnectStatusDao> {
  private final Provider<ILocalStorage> localStorageProvider;

  public ConnectStatusDao_Factory(Provider<ILocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public ConnectStatusDao get() {
    return newInstance(localStorageProvider.get());
  }

  public static ConnectStatusDao_Factory create(Provider<ILocalStorage> localStorageProvider) {
    return new ConnectStatusDao_Factory(localStorageProvider);
  }

  public static ConnectStatusDao newInstance(ILocalStorage localStorage) {
    return new ConnectStatusDao(localStorage);
  }
}
