/*
 * Fills the phPresenter field of a PhWidget for Dagger. create wraps a provider, injectMembers
 * asks that provider for a presenter on each call and passes it to the static injectPhPresenter,
 * which only assigns the field.
 */
package com.calbera.app.ui.main.widget.ph;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhWidget_MembersInjector implements MembersInjector<PhWidget> {
  private final Provider<PhPresenter> phPresenterProvider;

  public PhWidget_MembersInjector(Provider<PhPresenter> phPresenterProvider) {
    this.phPresenterProvider = phPresenterProvider;
  }

  public static MembersInjector<PhWidget> create(Provider<PhPresenter> phPresenterProvider) {
    return new PhWidget_MembersInjector(phPresenterProvider);
  }

  @Override
  public void injectMembers(PhWidget instance) {
    injectPhPresenter(instance, phPresenterProvider.get());
  }

  public static void injectPhPresenter(PhWidget instance, PhPresenter phPresenter) {
    instance.phPresenter = phPresenter;
  }
}
