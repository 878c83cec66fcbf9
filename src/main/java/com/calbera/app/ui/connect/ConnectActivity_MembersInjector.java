/*
 * Fills the activity's presenter field from a provider. Each injectMembers call asks the provider
 * for a presenter and writes it straight into the field, which therefore cannot be private.
 */
package com.calbera.app.ui.connect;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConnectActivity_MembersInjector implements MembersInjector<ConnectActivity> {
  private final Provider<ConnectPresenter> connectPresenterProvider;

  public ConnectActivity_MembersInjector(Provider<ConnectPresenter> connectPresenterProvider) {
    this.connectPresenterProvider = connectPresenterProvider;
  }

  public static MembersInjector<ConnectActivity> create(
      Provider<ConnectPresenter> connectPresenterProvider) {
    return new ConnectActivity_MembersInjector(connectPresenterProvider);
  }

  @Override
  public void injectMembers(ConnectActivity instance) {
    injectConnectPresenter(instance, connectPresenterProvider.get());
  }

  /**
   * A static form that lets callers inject a presenter they already have, without building an
   * injector.
   */
  public static void injectConnectPresenter(ConnectActivity instance,
      ConnectPresenter connectPresenter) {
    instance.connectPresenter = connectPresenter;
  }
}
