/*
 * Fills the presenter field of a HistoryEventActivity. On each injectMembers call, the stored
 * provider is asked for a HistoryEventPresenter and the static injectPresenter assigns it.
 */
package com.calbera.app.ui.history.events;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HistoryEventActivity_MembersInjector implements MembersInjector<HistoryEventActivity> {
  private final Provider<HistoryEventPresenter> presenterProvider;

  public HistoryEventActivity_MembersInjector(Provider<HistoryEventPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryEventActivity> create(
      Provider<HistoryEventPresenter> presenterProvider) {
    return new HistoryEventActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryEventActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HistoryEventActivity instance,
      Object presenter) {
    // The value is cast from Object here, so an argument of the wrong type fails with
    // ClassCastException.
    instance.presenter = (HistoryEventPresenter) presenter;
  }
}
