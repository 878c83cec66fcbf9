/*
 * Lets Dagger fill the presenter field of PhCorrectionConfigurationFragment. injectMembers takes
 * one presenter from the provider per call and hands it to injectPresenter, which only assigns the
 * package-visible field. The presenter therefore stays null until injection has run on the
 * fragment instance.
 */
package com.calbera.app.ui.ph.correction;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhCorrectionConfigurationFragment_MembersInjector implements MembersInjector<PhCorrectionConfigurationFragment> {
  private final Provider<PhCorrectionConfigurationPresenter> presenterProvider;

  public PhCorrectionConfigurationFragment_MembersInjector(Provider<PhCorrectionConfigurationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhCorrectionConfigurationFragment> create(Provider<PhCorrectionConfigurationPresenter> presenterProvider) {
    return new PhCorrectionConfigurationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhCorrectionConfigurationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhCorrectionConfigurationFragment instance,
      PhCorrectionConfigurationPresenter presenter) {
    instance.presenter = presenter;
  }
}
