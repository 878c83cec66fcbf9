/*
 * Sets the historyPresenter field of a HistoryActivity from a Dagger provider. The constructor or
 * create stores the provider, and each injectMembers call asks it for a presenter and passes that
 * to the static setter.
 */
package com.calbera.app.ui.history;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter> historyPresenterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryPresenter> historyPresenterProvider) {
    this.historyPresenterProvider = historyPresenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryPresenter> historyPresenterProvider) {
    return new HistoryActivity_MembersInjector(historyPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    injectHistoryPresenter(instance, historyPresenterProvider.get());
  }

  public static void injectHistoryPresenter(HistoryActivity instance,
      Object historyPresenter) {
    // The parameter is typed Object and cast here, so passing anything other than a
    // HistoryPresenter fails with ClassCastException.
    instance.historyPresenter = (HistoryPresenter) historyPresenter;
  }
}
