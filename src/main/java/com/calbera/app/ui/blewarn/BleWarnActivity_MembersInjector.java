/*
 * Fills BleWarnActivity's bleWarnPresenter field. injectMembers takes a presenter from the stored
 * provider and hands it to the static injectBleWarnPresenter, which can also set a given presenter
 * directly.
 */
package com.calbera.app.ui.blewarn;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BleWarnActivity_MembersInjector implements MembersInjector<BleWarnActivity> {
  private final Provider<BleWarnPresenter> bleWarnPresenterProvider;

  public BleWarnActivity_MembersInjector(Provider<BleWarnPresenter> bleWarnPresenterProvider) {
    this.bleWarnPresenterProvider = bleWarnPresenterProvider;
  }

  public static MembersInjector<BleWarnActivity> create(
      Provider<BleWarnPresenter> bleWarnPresenterProvider) {
    return new BleWarnActivity_MembersInjector(bleWarnPresenterProvider);
  }

  @Override
  public void injectMembers(BleWarnActivity instance) {
    injectBleWarnPresenter(instance, bleWarnPresenterProvider.get());
  }

  public static void injectBleWarnPresenter(BleWarnActivity instance,
      BleWarnPresenter bleWarnPresenter) {
    // Direct assignment needs bleWarnPresenter to be visible outside BleWarnActivity, so it cannot
    // be private.
    instance.bleWarnPresenter = bleWarnPresenter;
  }
}
