/*
 * Builds PoolService instances from ten providers, one per constructor dependency, kept in the
 * constructor's parameter order. The constructor and create only store the providers, and nothing
 * is resolved until get. Each get call pulls a value from every provider and constructs a new
 * PoolService; the factory itself does no caching. newInstance is the static path that takes ready
 * dependencies and calls the PoolService constructor directly.
 */
package com.calbera.app.data.service;

import android.content.Context;

import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.PoolDao;
import com.calbera.app.data.model.calbera.FavoritePoolIdList;
import com.calbera.app.data.model.calbera.HiddenPoolIdList;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoolService_Factory implements Factory<PoolService> {
  /**
   * Each provider is read once per get call, so a provider that returns new objects gives each
   * PoolService its own copy of that dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  private final Provider<PoolDao> poolDaoProvider;

  private final Provider<CacheDao<Pool>> poolCacheDaoProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<DevicesStateService> devicesStateServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AccessoryService> accessoryServiceProvider;

  private final Provider<CacheDao<FavoritePoolIdList>> favoritePoolIdListCacheDaoProvider;

  private final Provider<CacheDao<HiddenPoolIdList>> hiddenPoolIdListCacheDaoProvider;

  public PoolService_Factory(Provider<Context> contextProvider,
      Provider<WeatherService> weatherServiceProvider, Provider<PoolDao> poolDaoProvider,
      Provider<CacheDao<Pool>> poolCacheDaoProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<DevicesStateService> devicesStateServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CacheDao<FavoritePoolIdList>> favoritePoolIdListCacheDaoProvider,
      Provider<CacheDao<HiddenPoolIdList>> hiddenPoolIdListCacheDaoProvider) {
    this.contextProvider = contextProvider;
    this.weatherServiceProvider = weatherServiceProvider;
    this.poolDaoProvider = poolDaoProvider;
    this.poolCacheDaoProvider = poolCacheDaoProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.devicesStateServiceProvider = devicesStateServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.accessoryServiceProvider = accessoryServiceProvider;
    this.favoritePoolIdListCacheDaoProvider = favoritePoolIdListCacheDaoProvider;
    this.hiddenPoolIdListCacheDaoProvider = hiddenPoolIdListCacheDaoProvider;
  }

  @Override
  public PoolService get() {
    // Arguments follow the PoolService constructor's parameter order. The differing type arguments
    // of the three CacheDao providers stop the caches from being swapped without a compile error.
    return newInstance(contextProvider.get(), weatherServiceProvider.get(), poolDaoProvider.get(), poolCacheDaoProvider.get(), historyServiceProvider.get(), devicesStateServiceProvider.get(), analyticsServiceProvider.get(), accessoryServiceProvider.get(), favoritePoolIdListCacheDaoProvider.get(), hiddenPoolIdListCacheDaoProvider.get());
  }

  /**
   * Static alternative to the constructor, taking identical parameters.
   */
  public static PoolService_Factory create(Provider<Context> contextProvider,
      Provider<WeatherService> weatherServiceProvider, Provider<PoolDao> poolDaoProvider,
      Provider<CacheDao<Pool>> poolCacheDaoProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<DevicesStateService> devicesStateServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AccessoryService> accessoryServiceProvider,
      Provider<CacheDao<FavoritePoolIdList>> favoritePoolIdListCacheDaoProvider,
      Provider<CacheDao<HiddenPoolIdList>> hiddenPoolIdListCacheDaoProvider) {
    return new PoolService_Factory(contextProvider, weatherServiceProvider, poolDaoProvider, poolCacheDaoProvider, historyServiceProvider, devicesStateServiceProvider, analyticsServiceProvider, accessoryServiceProvider, favoritePoolIdListCacheDaoProvider, hiddenPoolIdListCacheDaoProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold every dependency.
   */
  public static PoolService newInstance(Context context, WeatherService weatherService,
      PoolDao poolDao, CacheDao<Pool> poolCacheDao, HistoryService historyService,
      DevicesStateService devicesStateService, AnalyticsService analyticsService,
      AccessoryService accessoryService,
      CacheDao<FavoritePoolIdList> favoritePoolIdListCacheDao,
      CacheDao<HiddenPoolIdList> hiddenPoolIdListCacheDao) {
    return new PoolService(context, weatherService, poolDao, poolCacheDao, historyService, devicesStateService, analyticsService, accessoryService, favoritePoolIdListCacheDao, hiddenPoolIdListCacheDao);
  }
}
