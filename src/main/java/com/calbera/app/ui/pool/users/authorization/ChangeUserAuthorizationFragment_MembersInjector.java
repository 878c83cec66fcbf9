/*
 * Puts a ChangeUserAuthorizationPresenter into a fragment's authorizationPresenter field, taking
 * the instance from the Provider given at construction. injectMembers asks the provider on each
 * call, and the static helper lets a presenter that is already at hand be set directly.
 */
package com.calbera.app.ui.pool.users.authorization;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class ChangeUserAuthorizationFragment_MembersInjector implements MembersInjector<ChangeUserAuthorizationFragment> {
  private final Provider<ChangeUserAuthorizationPresenter> authorizationPresenterProvider;

  public ChangeUserAuthorizationFragment_MembersInjector(
      Provider<ChangeUserAuthorizationPresenter> authorizationPresenterProvider) {
    this.authorizationPresenterProvider = authorizationPresenterProvider;
  }

  public static MembersInjector<ChangeUserAuthorizationFragment> create(
      Provider<ChangeUserAuthorizationPresenter> authorizationPresenterProvider) {
    return new ChangeUserAuthorizationFragment_MembersInjector(authorizationPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeUserAuthorizationFragment instance) {
    // A new get() runs on every injection, so whether fragments share one presenter depends on the
    // provider, not on this class.
    injectAuthorizationPresenter(instance, authorizationPresenterProvider.get());
  }

  public static void injectAuthorizationPresenter(ChangeUserAuthorizationFragment instance,
      ChangeUserAuthorizationPresenter authorizationPresenter) {
    // Writes the package-private field directly, which only works because this class shares the
    // fragment's package.
    instance.authorizationPresenter = authorizationPresenter;
  }
}
