/*
 * Sets a ClockWidget's presenter field from a Dagger provider: injectMembers asks the provider for
 * one presenter per call and assigns it to the package-private field through the static
 * injectPresenter, which callers can also use with a presenter they already have.
 */
package com.calbera.app.ui.main.widget.clock;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ClockWidget_MembersInjector implements MembersInjector<ClockWidget> {
  private final Provider<ClockWidgetPresenter> presenterProvider;

  public ClockWidget_MembersInjector(Provider<ClockWidgetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClockWidget> create(
      Provider<ClockWidgetPresenter> presenterProvider) {
    return new ClockWidget_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClockWidget instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ClockWidget instance, ClockWidgetPresenter presenter) {
    instance.presenter = presenter;
  }
}
