/*
 * Injects DfuActivity's presenter field. injectMembers asks the provider for an instance on each
 * call and passes it to the static injectDfuPresenter, which does the assignment.
 */
package com.calbera.app.ui.dfu.ble;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Puts the presenter into DfuActivity's injected field.
 */
public final class DfuActivity_MembersInjector implements MembersInjector<DfuActivity> {
  private final Provider<DfuPresenter> dfuPresenterProvider;

  public DfuActivity_MembersInjector(Provider<DfuPresenter> dfuPresenterProvider) {
    this.dfuPresenterProvider = dfuPresenterProvider;
  }

  public static MembersInjector<DfuActivity> create(Provider<DfuPresenter> dfuPresenterProvider) {
    return new DfuActivity_MembersInjector(dfuPresenterProvider);
  }

  @Override
  public void injectMembers(DfuActivity instance) {
    injectDfuPresenter(instance, dfuPresenterProvider.get());
  }

  /**
   * The parameter is Object and is cast, so a value of any other type fails here with a
   * ClassCastException.
   */
  public static void injectDfuPresenter(DfuActivity instance, Object dfuPresenter) {
    instance.dfuPresenter = (DfuPresenter) dfuPresenter;
  }
}
