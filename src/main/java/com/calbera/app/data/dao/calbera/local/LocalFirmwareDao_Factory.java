/*
 * Supplies LocalFirmwareDao instances for dependency injection. get pulls an ILocalStorage from
 * the held provider on every call and passes it through newInstance to the constructor, so each
 * get builds a new object. create wraps a provider in a new factory.
 */
package com.calbera.app.data.dao.calbera.local;

import com.calbera.app.data.dao.local.api.ILocalStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalFirmwareDao_Factory implements Factory<LocalFirmwareDao> {
  private final Provider<ILocalStorage> localStorageProvider;

  public LocalFirmwareDao_Factory(Provider<ILocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LocalFirmwareDao get() {
    return newInstance(localStorageProvider.get());
  }

  public static LocalFirmwareDao_Factory create(Provider<ILocalStorage> localStorageProvider) {
    return new LocalFirmwareDao_Factory(localStorageProvider);
  }

  public static LocalFirmwareDao newInstance(ILocalStorage localStorage) {
    return new LocalFirmwareDao(localStorage);
  }
}
