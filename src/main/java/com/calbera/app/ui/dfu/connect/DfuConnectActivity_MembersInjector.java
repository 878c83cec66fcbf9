/*
 * Assigns the activity's presenter field; injectMembers fetches a presenter from the provider on
 * every call and hands it to injectDfuPresenter.
 */
package com.calbera.app.ui.dfu.connect;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DfuConnectActivity_MembersInjector implements MembersInjector<DfuConnectActivity> {
  private final Provider<DfuConnectPresenter> dfuPresenterProvider;

  public DfuConnectActivity_MembersInjector(Provider<DfuConnectPresenter> dfuPresenterProvider) {
    this.dfuPresenterProvider = dfuPresenterProvider;
  }

  public static MembersInjector<DfuConnectActivity> create(
      Provider<DfuConnectPresenter> dfuPresenterProvider) {
    return new DfuConnectActivity_MembersInjector(dfuPresenterProvider);
  }

  @Override
  public void injectMembers(DfuConnectActivity instance) {
    injectDfuPresenter(instance, dfuPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so passing anything but a DfuConnectPresenter fails
   * with a ClassCastException.
   */
  public static void injectDfuPresenter(DfuConnectActivity instance, Object dfuPresenter) {
    instance.dfuPresenter = (DfuConnectPresenter) dfuPresenter;
  }
}
