/*
 * Sets the presenter field of RedoxSettingsActivity from a Dagger provider. injectMembers fetches
 * a presenter from the provider and assigns it through the static helper, which writes the
 * activity's field directly, so that field must not be private.
 */
package com.calbera.app.ui.redox;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RedoxSettingsActivity_MembersInjector implements MembersInjector<RedoxSettingsActivity> {
  private final Provider<RedoxSettingsPresenter> redoxSettingsPresenterProvider;

  public RedoxSettingsActivity_MembersInjector(
      Provider<RedoxSettingsPresenter> redoxSettingsPresenterProvider) {
    this.redoxSettingsPresenterProvider = redoxSettingsPresenterProvider;
  }

  public static MembersInjector<RedoxSettingsActivity> create(
      Provider<RedoxSettingsPresenter> redoxSettingsPresenterProvider) {
    return new RedoxSettingsActivity_MembersInjector(redoxSettingsPresenterProvider);
  }

  @Override
  public void injectMembers(RedoxSettingsActivity instance) {
    // Calls get() on every injection; whether this returns a shared instance depends on the scope
    // of the provider.
    injectRedoxSettingsPresenter(instance, redoxSettingsPresenterProvider.get());
  }

  public static void injectRedoxSettingsPresenter(
      RedoxSettingsActivity instance, RedoxSettingsPresenter redoxSettingsPresenter) {
    instance.redoxSettingsPresenter = redoxSettingsPresenter;
  }
}
