/*
 * Dagger factory that builds an AnalyticsService from a provider of its single AnalyticDao
 * dependency.
 */
package com.calbera.app.data.service.analytics;

import com.calbera.app.data.dao.calbera.api.AnalyticDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<AnalyticDao> analyticDaoProvider;

  public AnalyticsService_Factory(Provider<AnalyticDao> analyticDaoProvider) {
    this.analyticDaoProvider = analyticDaoProvider;
  }

  @Override
  public AnalyticsService get() {
    // Each call asks the provider for a DAO and returns a new AnalyticsService, and this factory
    // caches nothing.
    return newInstance(analyticDaoProvider.get());
  }

  public static AnalyticsService_Factory create(Provider<AnalyticDao> analyticDaoProvider) {
    return new AnalyticsService_Factory(analyticDaoProvider);
  }

  public static AnalyticsService newInstance(AnalyticDao analyticDao) {
    return new AnalyticsService(analyticDao);
  }
}
