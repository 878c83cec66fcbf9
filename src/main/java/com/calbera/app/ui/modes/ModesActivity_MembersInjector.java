/*
 * Supplies ModesActivity's modesPresenter field: injectMembers takes a presenter from the provider
 * on each call and assigns it through the package-private field.
 */
package com.calbera.app.ui.modes;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ModesActivity_MembersInjector implements MembersInjector<ModesActivity> {
  private final Provider<ModesPresenter> modesPresenterProvider;

  public ModesActivity_MembersInjector(Provider<ModesPresenter> modesPresenterProvider) {
    this.modesPresenterProvider = modesPresenterProvider;
  }

  public static MembersInjector<ModesActivity> create(
      Provider<ModesPresenter> modesPresenterProvider) {
    return new ModesActivity_MembersInjector(modesPresenterProvider);
  }

  @Override
  public void injectMembers(ModesActivity instance) {
    injectModesPresenter(instance, modesPresenterProvider.get());
  }

  /**
   * Casts to ModesPresenter, so an object of another type throws ClassCastException here.
   */
  public static void injectModesPresenter(ModesActivity instance, Object modesPresenter) {
    instance.modesPresenter = (ModesPresenter) modesPresenter;
  }
}
