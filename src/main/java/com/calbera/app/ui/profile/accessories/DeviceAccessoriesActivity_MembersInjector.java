/*
 * Fills the activity's injected presenter field. injectMembers takes an instance from the provider
 * held at construction and assigns it through the static helper, which casts the plain Object it
 * receives to the presenter type.
 */
package com.calbera.app.ui.profile.accessories;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeviceAccessoriesActivity_MembersInjector
    implements MembersInjector<DeviceAccessoriesActivity> {
  private final Provider<DevicesAccessoriesPresenter> devicesAccessoriesPresenterProvider;

  public DeviceAccessoriesActivity_MembersInjector(
      Provider<DevicesAccessoriesPresenter> devicesAccessoriesPresenterProvider) {
    this.devicesAccessoriesPresenterProvider = devicesAccessoriesPresenterProvider;
  }

  public static MembersInjector<DeviceAccessoriesActivity> create(
      Provider<DevicesAccessoriesPresenter> devicesAccessoriesPresenterProvider) {
    return new DeviceAccessoriesActivity_MembersInjector(devicesAccessoriesPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceAccessoriesActivity instance) {
    // Asks the provider for a presenter on each call rather than caching one.
    injectDevicesAccessoriesPresenter(instance, devicesAccessoriesPresenterProvider.get());
  }

  public static void injectDevicesAccessoriesPresenter(DeviceAccessoriesActivity instance,
      Object devicesAccessoriesPresenter) {
    instance.devicesAccessoriesPresenter = (DevicesAccessoriesPresenter) devicesAccessoriesPresenter;
  }
}
