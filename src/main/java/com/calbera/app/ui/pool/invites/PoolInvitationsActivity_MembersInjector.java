/*
 * Sets the activity's presenter field from a Dagger provider: injectMembers takes a presenter from
 * the provider on each call and hands it to injectPoolPresenter, which writes the package-visible
 * field directly.
 */
package com.calbera.app.ui.pool.invites;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PoolInvitationsActivity_MembersInjector implements MembersInjector<PoolInvitationsActivity> {
  private final Provider<PoolInvitationsPresenter> poolPresenterProvider;

  public PoolInvitationsActivity_MembersInjector(
      Provider<PoolInvitationsPresenter> poolPresenterProvider) {
    this.poolPresenterProvider = poolPresenterProvider;
  }

  public static MembersInjector<PoolInvitationsActivity> create(
      Provider<PoolInvitationsPresenter> poolPresenterProvider) {
    return new PoolInvitationsActivity_MembersInjector(poolPresenterProvider);
  }

  @Override
  public void injectMembers(PoolInvitationsActivity instance) {
    // The provider is asked again on every call, so it decides whether a fresh or a shared
    // presenter is used.
    injectPoolPresenter(instance, poolPresenterProvider.get());
  }

  public static void injectPoolPresenter(PoolInvitationsActivity instance,
      PoolInvitationsPresenter poolPresenter) {
    instance.poolPresenter = poolPresenter;
  }
}
