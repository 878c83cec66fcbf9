/*
 * Fills PinCodeActivity's injected field. injectMembers asks the provider for a PinCodePresenter
 * and assigns it through the static injectPinCodePresenter. That method can also be called
 * directly with a presenter obtained elsewhere. create builds the same injector as the
 * constructor.
 */
package com.calbera.app.ui.connect.pincode;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PinCodeActivity_MembersInjector implements MembersInjector<PinCodeActivity> {
  private final Provider<PinCodePresenter> pinCodePresenterProvider;

  public PinCodeActivity_MembersInjector(Provider<PinCodePresenter> pinCodePresenterProvider) {
    this.pinCodePresenterProvider = pinCodePresenterProvider;
  }

  public static MembersInjector<PinCodeActivity> create(
      Provider<PinCodePresenter> pinCodePresenterProvider) {
    return new PinCodeActivity_MembersInjector(pinCodePresenterProvider);
  }

  @Override
  public void injectMembers(PinCodeActivity instance) {
    injectPinCodePresenter(instance, pinCodePresenterProvider.get());
  }

  public static void injectPinCodePresenter(PinCodeActivity instance,
      PinCodePresenter pinCodePresenter) {
    instance.pinCodePresenter = pinCodePresenter;
  }
}
