package com.calbera.app.ui.main.widget.clock;

import com.calbera.app.data.service.PoolService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ClockWidgetPresenter; every get() asks the provider for a PoolService and
 * returns a new presenter.
 */
public final class ClockWidgetPresenter_Factory implements Factory<ClockWidgetPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  public ClockWidgetPresenter_Factory(Provider<PoolService> poolServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
  }

  @Override
  public ClockWidgetPresenter get() {
    return newInstance(poolServiceProvider.get());
  }

  public static ClockWidgetPresenter_Factory create(Provider<PoolService> poolServiceProvider) {
    return new ClockWidgetPresenter_Factory(poolServiceProvider);
  }

  /**
   * Builds the presenter from an already-resolved PoolService, with no provider involved.
   */
  public static ClockWidgetPresenter newInstance(PoolService poolService) {
    return new ClockWidgetPresenter(poolService);
  }
}
