/*
 * Dagger members injector for the presenter field of PhSettingsActivity. On each call,
 * injectMembers asks the provider for a presenter and passes it to the static
 * injectPhSettingsPresenter. That method writes the package-private field directly, which is why
 * it lives in the same package.
 */
package com.calbera.app.ui.ph;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhSettingsActivity_MembersInjector
    implements MembersInjector<PhSettingsActivity> {
  private final Provider<PhSettingsPresenter> phSettingsPresenterProvider;

  public PhSettingsActivity_MembersInjector(
      Provider<PhSettingsPresenter> phSettingsPresenterProvider) {
    this.phSettingsPresenterProvider = phSettingsPresenterProvider;
  }

  public static MembersInjector<PhSettingsActivity> create(
      Provider<PhSettingsPresenter> phSettingsPresenterProvider) {
    return new PhSettingsActivity_MembersInjector(phSettingsPresenterProvider);
  }

  @Override
  public void injectMembers(PhSettingsActivity instance) {
    injectPhSettingsPresenter(instance, phSettingsPresenterProvider.get());
  }

  public static void injectPhSettingsPresenter(PhSettingsActivity instance,
      PhSettingsPresenter phSettingsPresenter) {
    instance.phSettingsPresenter = phSettingsPresenter;
  }
}
