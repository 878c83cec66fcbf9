package com.calbera.app.ui.profile.devices;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected presenter field on DevicesActivity. A fresh value is taken from the provider
 * on every injectMembers call.
 */
public final class DevicesActivity_MembersInjector implements MembersInjector<DevicesActivity> {
  private final Provider<DevicesPresenter> devicesPresenterProvider;

  public DevicesActivity_MembersInjector(Provider<DevicesPresenter> devicesPresenterProvider) {
    this.devicesPresenterProvider = devicesPresenterProvider;
  }

  public static MembersInjector<DevicesActivity> create(
      Provider<DevicesPresenter> devicesPresenterProvider) {
    return new DevicesActivity_MembersInjector(devicesPresenterProvider);
  }

  @Override
  public void injectMembers(DevicesActivity instance) {
    injectDevicesPresenter(instance, devicesPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so anything other than a DevicesPresenter throws
   * ClassCastException.
   */
  public static void injectDevicesPresenter(DevicesActivity instance, Object devicesPresenter) {
    instance.devicesPresenter = (DevicesPresenter) devicesPresenter;
  }
}
