/*
 * Builds UserService instances from four providers held in the constructor's order. get resolves
 * every provider and constructs a new UserService on each call. newInstance takes dependencies
 * that are already resolved, and create wraps the providers in a new factory.
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.UserDao;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<CacheDao<User>> userCacheDaoProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<HistoryService> historyServiceProvider;

  public UserService_Factory(Provider<UserDao> userDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<HistoryService> historyServiceProvider) {
    this.userDaoProvider = userDaoProvider;
    this.userCacheDaoProvider = userCacheDaoProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
  }

  @Override
  public UserService get() {
    // Providers are read at each get call, not when the factory is built, so every instance
    // receives whatever the providers return at that moment.
    return newInstance(userDaoProvider.get(), userCacheDaoProvider.get(), analyticsServiceProvider.get(), historyServiceProvider.get());
  }

  public static UserService_Factory create(Provider<UserDao> userDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<HistoryService> historyServiceProvider) {
    return new UserService_Factory(userDaoProvider, userCacheDaoProvider, analyticsServiceProvider, historyServiceProvider);
  }

  public static UserService newInstance(UserDao userDao, CacheDao<User> userCacheDao,
      AnalyticsService analyticsService, HistoryService historyService) {
    return new UserService(userDao, userCacheDao, analyticsService, historyService);
  }
}
