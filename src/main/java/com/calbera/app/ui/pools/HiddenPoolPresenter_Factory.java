/*
 * Builds HiddenPoolPresenter instances for dependency injection. get pulls a PoolService from its
 * provider and passes it to newInstance, which calls the constructor. create wraps a provider in a
 * new factory.
 */
package com.calbera.app.ui.pools;

import com.calbera.app.data.service.PoolService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HiddenPoolPresenter_Factory implements Factory<HiddenPoolPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  public HiddenPoolPresenter_Factory(Provider<PoolService> poolServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
  }

  @Override
  public HiddenPoolPresenter get() {
    // Each get call reaches the constructor, so this factory caches nothing itself.
    return newInstance(poolServiceProvider.get());
  }

  public static HiddenPoolPresenter_Factory create(
      Provider<PoolService> poolServiceProvider) {
    return new HiddenPoolPresenter_Factory(poolServiceProvider);
  }

  public static HiddenPoolPresenter newInstance(PoolService poolService) {
    return new HiddenPoolPresenter(poolService);
  }
}
