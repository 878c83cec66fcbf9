/*
 * Fills AuthLoginActivity's authPresenter field. injectMembers takes a presenter from the stored
 * provider and passes it to the static injectAuthPresenter, which callers can also use to set a
 * given presenter directly.
 */
package com.calbera.app.ui.auth.login;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AuthLoginActivity_MembersInjector implements MembersInjector<AuthLoginActivity> {
  private final Provider<AuthLoginPresenter> authPresenterProvider;

  public AuthLoginActivity_MembersInjector(Provider<AuthLoginPresenter> authPresenterProvider) {
    this.authPresenterProvider = authPresenterProvider;
  }

  public static MembersInjector<AuthLoginActivity> create(
      Provider<AuthLoginPresenter> authPresenterProvider) {
    return new AuthLoginActivity_MembersInjector(authPresenterProvider);
  }

  @Override
  public void injectMembers(AuthLoginActivity instance) {
    // get() runs on every call, so each injection asks the provider again.
    injectAuthPresenter(instance, authPresenterProvider.get());
  }

  public static void injectAuthPresenter(AuthLoginActivity instance,
      AuthLoginPresenter authPresenter) {
    // Direct assignment needs authPresenter to be visible outside AuthLoginActivity, so it cannot
    // be private.
    instance.authPresenter = authPresenter;
  }
}
