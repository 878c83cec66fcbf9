/*
 * Sets CguActivity's presenter field from a provider. injectMembers fetches one presenter per call
 * and passes it to injectPresenter, which can also be called statically with a ready instance. The
 * field is written directly, so it stays null until injection runs.
 */
package com.calbera.app.ui.main.infos.cgu;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CguActivity_MembersInjector implements MembersInjector<CguActivity> {
  private final Provider<CguPresenter> presenterProvider;

  public CguActivity_MembersInjector(Provider<CguPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CguActivity> create(Provider<CguPresenter> presenterProvider) {
    return new CguActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CguActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CguActivity instance, CguPresenter presenter) {
    instance.presenter = presenter;
  }
}
