/*
 * Sets the fragment's presenter field from a Dagger provider. injectMembers draws one presenter
 * from the provider on each call. The static injectPresenter does the assignment, which works
 * because the field is package-private and this class shares its package.
 */
package com.calbera.app.ui.main.infos;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InformationsFragment_MembersInjector implements MembersInjector<InformationsFragment> {
  private final Provider<InformationsPresenter> presenterProvider;

  public InformationsFragment_MembersInjector(Provider<InformationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InformationsFragment> create(
      Provider<InformationsPresenter> presenterProvider) {
    return new InformationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InformationsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InformationsFragment instance,
      InformationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
