/*
 * Fills both injected presenters of a PoolsActivity. injectMembers first sets the inherited
 * CreateOrJoinPoolPresenter through CreateOrJoinPoolActivity_MembersInjector, then sets the
 * PoolsPresenter through injectPoolsPresenter. Each presenter is fetched from its provider at that
 * moment.
 */
package com.calbera.app.ui.pools;

import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity_MembersInjector;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PoolsActivity_MembersInjector implements MembersInjector<PoolsActivity> {
  private final Provider<CreateOrJoinPoolPresenter> createOrJoinPoolPresenterProvider;

  private final Provider<PoolsPresenter> poolsPresenterProvider;

  public PoolsActivity_MembersInjector(
      Provider<CreateOrJoinPoolPresenter> createOrJoinPoolPresenterProvider,
      Provider<PoolsPresenter> poolsPresenterProvider) {
    this.createOrJoinPoolPresenterProvider = createOrJoinPoolPresenterProvider;
    this.poolsPresenterProvider = poolsPresenterProvider;
  }

  public static MembersInjector<PoolsActivity> create(
      Provider<CreateOrJoinPoolPresenter> createOrJoinPoolPresenterProvider,
      Provider<PoolsPresenter> poolsPresenterProvider) {
    return new PoolsActivity_MembersInjector(createOrJoinPoolPresenterProvider, poolsPresenterProvider);
  }

  @Override
  public void injectMembers(PoolsActivity instance) {
    // The parent class field is set first, following the class hierarchy, so both presenters are
    // in place before injectMembers returns.
    CreateOrJoinPoolActivity_MembersInjector.injectCreateOrJoinPoolPresenter(instance, createOrJoinPoolPresenterProvider.get());
    injectPoolsPresenter(instance, poolsPresenterProvider.get());
  }

  public static void injectPoolsPresenter(PoolsActivity instance,
      PoolsPresenter poolsPresenter) {
    // Writes the field directly, with no check on the value.
    instance.poolsPresenter = poolsPresenter;
  }
}
