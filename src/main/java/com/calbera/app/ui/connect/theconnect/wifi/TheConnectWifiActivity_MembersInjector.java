/*
 * Fills TheConnectWifiActivity's presenter field from a provider when the activity asks to be
 * injected. injectMembers takes one presenter from the provider and writes it straight into the
 * field, which is why that field cannot be private.
 */
package com.calbera.app.ui.connect.theconnect.wifi;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TheConnectWifiActivity_MembersInjector implements MembersInjector<TheConnectWifiActivity> {
  private final Provider<TheConnectWifiPresenter> theConnectWifiPresenterProvider;

  public TheConnectWifiActivity_MembersInjector(
      Provider<TheConnectWifiPresenter> theConnectWifiPresenterProvider) {
    this.theConnectWifiPresenterProvider = theConnectWifiPresenterProvider;
  }

  public static MembersInjector<TheConnectWifiActivity> create(
      Provider<TheConnectWifiPresenter> theConnectWifiPresenterProvider) {
    return new TheConnectWifiActivity_MembersInjector(theConnectWifiPresenterProvider);
  }

  @Override
  public void injectMembers(TheConnectWifiActivity instance) {
    // A new value is taken from the provider on every injection.
    injectTheConnectWifiPresenter(instance, theConnectWifiPresenterProvider.get());
  }

  public static void injectTheConnectWifiPresenter(TheConnectWifiActivity instance,
      TheConnectWifiPresenter theConnectWifiPresenter) {
    instance.theConnectWifiPresenter = theConnectWifiPresenter;
  }
}
