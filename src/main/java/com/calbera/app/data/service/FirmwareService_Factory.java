/*
 * Supplies FirmwareService objects to Dagger: get reads one LocalFirmwareDao from its provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.local.LocalFirmwareDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirmwareService_Factory implements Factory<FirmwareService> {
  private final Provider<LocalFirmwareDao> localFirmwareDaoProvider;

  public FirmwareService_Factory(Provider<LocalFirmwareDao> localFirmwareDaoProvider) {
    this.localFirmwareDaoProvider = localFirmwareDaoProvider;
  }

  @Override
  public FirmwareService get() {
    // The DAO is fetched on each get call, not when the factory is built.
    return newInstance(localFirmwareDaoProvider.get());
  }

  public static FirmwareService_Factory create(
      Provider<LocalFirmwareDao> localFirmwareDaoProvider) {
    return new FirmwareService_Factory(localFirmwareDaoProvider);
  }

  public static FirmwareService newInstance(LocalFirmwareDao localFirmwareDao) {
    return new FirmwareService(localFirmwareDao);
  }
}
