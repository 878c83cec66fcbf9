/*
 * Sets the presenter field of a TheConnectBleActivity from a Provider. injectMembers asks the
 * provider for a presenter on every call and passes it to the static injectTheConnectBlePresenter.
 * Other code can also call that static method with a presenter it already holds. create is a
 * factory equal to the constructor.
 */
package com.calbera.app.ui.connect.theconnect.ble;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TheConnectBleActivity_MembersInjector implements MembersInjector<TheConnectBleActivity> {
  private final Provider<TheConnectBlePresenter> theConnectBlePresenterProvider;

  public TheConnectBleActivity_MembersInjector(
      Provider<TheConnectBlePresenter> theConnectBlePresenterProvider) {
    this.theConnectBlePresenterProvider = theConnectBlePresenterProvider;
  }

  public static MembersInjector<TheConnectBleActivity> create(
      Provider<TheConnectBlePresenter> theConnectBlePresenterProvider) {
    return new TheConnectBleActivity_MembersInjector(theConnectBlePresenterProvider);
  }

  @Override
  public void injectMembers(TheConnectBleActivity instance) {
    injectTheConnectBlePresenter(instance, theConnectBlePresenterProvider.get());
  }

  public static void injectTheConnectBlePresenter(
      TheConnectBleActivity instance, TheConnectBlePresenter theConnectBlePresenter) {
    instance.theConnectBlePresenter = theConnectBlePresenter;
  }
}
