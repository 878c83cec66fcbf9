/*
 * Supplies AuthSignupActivity's presenter field for Dagger. injectMembers takes a presenter from
 * the provider on each call and assigns it through the static injectAuthPresenter, which casts its
 * Object argument and so throws ClassCastException for any other type.
 */
package com.calbera.app.ui.auth.signup;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AuthSignupActivity_MembersInjector implements MembersInjector<AuthSignupActivity> {
  private final Provider<AuthSignupPresenter> authPresenterProvider;

  public AuthSignupActivity_MembersInjector(Provider<AuthSignupPresenter> authPresenterProvider) {
    this.authPresenterProvider = authPresenterProvider;
  }

  public static MembersInjector<AuthSignupActivity> create(
      Provider<AuthSignupPresenter> authPresenterProvider) {
    return new AuthSignupActivity_MembersInjector(authPresenterProvider);
  }

  @Override
  public void injectMembers(AuthSignupActivity instance) {
    injectAuthPresenter(instance, authPresenterProvider.get());
  }

  public static void injectAuthPresenter(
      AuthSignupActivity instance, Object authPresenter) {
    // The field must stay non-private for this direct assignment.
    instance.authPresenter = (AuthSignupPresenter) authPresenter;
  }
}
