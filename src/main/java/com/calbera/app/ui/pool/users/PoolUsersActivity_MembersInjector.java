/*
 * Puts a PoolUsersPresenter from its provider into the activity's presenter field; onCreate
 * triggers this through the activity component's inject call.
 */
package com.calbera.app.ui.pool.users;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PoolUsersActivity_MembersInjector
    implements MembersInjector<PoolUsersActivity> {
  private final Provider<PoolUsersPresenter> poolUsersPresenterProvider;

  public PoolUsersActivity_MembersInjector(
      Provider<PoolUsersPresenter> poolUsersPresenterProvider) {
    this.poolUsersPresenterProvider = poolUsersPresenterProvider;
  }

  public static MembersInjector<PoolUsersActivity> create(
      Provider<PoolUsersPresenter> poolUsersPresenterProvider) {
    return new PoolUsersActivity_MembersInjector(poolUsersPresenterProvider);
  }

  @Override
  public void injectMembers(PoolUsersActivity instance) {
    // The provider is asked once per injectMembers call, and its result goes straight into the
    // field.
    injectPoolUsersPresenter(instance, poolUsersPresenterProvider.get());
  }

  public static void injectPoolUsersPresenter(PoolUsersActivity instance,
      PoolUsersPresenter poolUsersPresenter) {
    // Writes the field directly, so PoolUsersActivity.poolUsersPresenter must stay non-private.
    instance.poolUsersPresenter = poolUsersPresenter;
  }
}
