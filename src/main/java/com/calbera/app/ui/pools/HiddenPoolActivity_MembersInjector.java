/*
 * Sets the presenter field of a HiddenPoolActivity. injectMembers fetches a HiddenPoolPresenter
 * from the provider, and the static injectPresenter writes it into the field.
 */
package com.calbera.app.ui.pools;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HiddenPoolActivity_MembersInjector implements MembersInjector<HiddenPoolActivity> {
  private final Provider<HiddenPoolPresenter> presenterProvider;

  public HiddenPoolActivity_MembersInjector(Provider<HiddenPoolPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HiddenPoolActivity> create(
      Provider<HiddenPoolPresenter> presenterProvider) {
    return new HiddenPoolActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HiddenPoolActivity instance) {
    // The provider is asked once per injectMembers call, at injection time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HiddenPoolActivity instance,
      HiddenPoolPresenter presenter) {
    instance.presenter = presenter;
  }
}
