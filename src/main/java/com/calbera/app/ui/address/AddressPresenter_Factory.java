/*
 * Builds AddressPresenter instances for Dagger from two providers, taking a PoolService and an
 * AnalyticsService from them on every get.
 */
package com.calbera.app.ui.address;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AddressPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AddressPresenter get() {
    // Each call builds a new presenter; whether the services are shared between presenters depends
    // on the providers' scope.
    return newInstance(poolServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static AddressPresenter_Factory create(Provider<PoolService> poolServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AddressPresenter_Factory(poolServiceProvider, analyticsServiceProvider);
  }

  /**
   * Lets callers build a presenter from dependencies they already hold, without going through the
   * providers.
   */
  public static AddressPresenter newInstance(PoolService poolService,
      AnalyticsService analyticsService) {
    return new AddressPresenter(poolService, analyticsService);
  }
}
