/*
 * Fills AddressActivity's presenter field for Dagger: each injectMembers call takes one instance
 * from the provider and assigns it to the given activity.
 */
package com.calbera.app.ui.address;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
  /**
   * Queried once per injection, so whether activities share a presenter depends on the provider's
   * scope.
   */
  private final Provider<AddressPresenter> addressPresenterProvider;

  public AddressActivity_MembersInjector(Provider<AddressPresenter> addressPresenterProvider) {
    this.addressPresenterProvider = addressPresenterProvider;
  }

  public static MembersInjector<AddressActivity> create(
      Provider<AddressPresenter> addressPresenterProvider) {
    return new AddressActivity_MembersInjector(addressPresenterProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    injectAddressPresenter(instance, addressPresenterProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything other than an AddressPresenter fails with a
   * ClassCastException at assignment.
   */
  @InjectedFieldSignature("com.calbera.app.ui.address.AddressActivity.addressPresenter")
  public static void injectAddressPresenter(
      AddressActivity instance, Object addressPresenter) {
    instance.addressPresenter = (AddressPresenter) addressPresenter;
  }
}
