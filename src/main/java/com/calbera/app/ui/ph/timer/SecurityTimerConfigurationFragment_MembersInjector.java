/*
 * Lets Dagger fill the presenter field of SecurityTimerConfigurationFragment. injectMembers takes
 * one presenter from the provider per call and passes it to injectPresenter, which only assigns
 * the package-visible field. The presenter stays null until injection has run on that fragment
 * instance.
 */
package com.calbera.app.ui.ph.timer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SecurityTimerConfigurationFragment_MembersInjector implements MembersInjector<SecurityTimerConfigurationFragment> {
  private final Provider<SecurityTimerConfigurationPresenter> presenterProvider;

  public SecurityTimerConfigurationFragment_MembersInjector(Provider<SecurityTimerConfigurationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SecurityTimerConfigurationFragment> create(Provider<SecurityTimerConfigurationPresenter> presenterProvider) {
    return new SecurityTimerConfigurationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SecurityTimerConfigurationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SecurityTimerConfigurationFragment instance,
      SecurityTimerConfigurationPresenter presenter) {
    instance.presenter = presenter;
  }
}
