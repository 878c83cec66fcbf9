/*
 * Builds DemoService objects for Dagger's dependency graph from ten providers: four card action
 * services, two cache DAOs (demo device list and user), the devices manager, pool and auth
 * services, and the history persistence DAO. create wraps the providers in a factory. get pulls
 * one value from each provider in a fixed order and hands them to newInstance, which calls the
 * DemoService constructor directly. The factory keeps only providers, so no dependency is resolved
 * until get runs.
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.CacheDao;
import com.calbera.app.data.dao.calbera.api.HistoryPersistenceDao;
import com.calbera.app.data.model.calbera.DemoDeviceList;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implementing Dagger's Factory lets the graph use this class wherever a provider of DemoService
 * is needed.
 */
public final class DemoService_Factory implements Factory<DemoService> {
  /**
   * Each field holds a provider rather than a ready object, so the lookup is put off until get.
   * All ten fields are final and set once in the constructor.
   */
  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<CacheDao<DemoDeviceList>> demoDaoProvider;

  private final Provider<CacheDao<User>> userCacheDaoProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<HistoryPersistenceDao> historyPersistenceDaoProvider;

  /**
   * The constructor only stores the providers and calls none of them. A null provider is not
   * checked here and only causes a NullPointerException when get dereferences it.
   */
  public DemoService_Factory(
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CacheDao<DemoDeviceList>> demoDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<PoolService> poolServiceProvider, Provider<AuthService> authServiceProvider,
      Provider<HistoryPersistenceDao> historyPersistenceDaoProvider) {
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.demoDaoProvider = demoDaoProvider;
    this.userCacheDaoProvider = userCacheDaoProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.historyPersistenceDaoProvider = historyPersistenceDaoProvider;
  }

  @Override
  public DemoService get() {
    // Every call to get asks each provider again, in parameter order, and builds a new
    // DemoService. Whether a dependency is shared between two such objects depends only on what
    // its provider returns.
    return newInstance(cardSelActionServiceProvider.get(), cardRedoxActionServiceProvider.get(), cardPhMeActionServiceProvider.get(), cardTemperatureActionServiceProvider.get(), demoDaoProvider.get(), userCacheDaoProvider.get(), devicesManagerServiceProvider.get(), poolServiceProvider.get(), authServiceProvider.get(), historyPersistenceDaoProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor with these ten providers.
   */
  public static DemoService_Factory create(
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CacheDao<DemoDeviceList>> demoDaoProvider,
      Provider<CacheDao<User>> userCacheDaoProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<PoolService> poolServiceProvider, Provider<AuthService> authServiceProvider,
      Provider<HistoryPersistenceDao> historyPersistenceDaoProvider) {
    return new DemoService_Factory(cardSelActionServiceProvider, cardRedoxActionServiceProvider, cardPhMeActionServiceProvider, cardTemperatureActionServiceProvider, demoDaoProvider, userCacheDaoProvider, devicesManagerServiceProvider, poolServiceProvider, authServiceProvider, historyPersistenceDaoProvider);
  }

  /**
   * The parameter order mirrors the DemoService constructor, and the compiler checks each
   * position. This includes the type arguments of the two CacheDao parameters, so demoDao and
   * userCacheDao cannot be swapped unnoticed.
   */
  public static DemoService newInstance(CardSelActionService cardSelActionService,
      CardRedoxActionService cardRedoxActionService,
      CardPhMeActionService cardPhMeActionService,
      CardTemperatureActionService cardTemperatureActionService, CacheDao<DemoDeviceList> demoDao,
      CacheDao<User> userCacheDao, DevicesManagerService devicesManagerService,
      PoolService poolService, AuthService authService,
      HistoryPersistenceDao historyPersistenceDao) {
    return new DemoService(cardSelActionService, cardRedoxActionService, cardPhMeActionService, cardTemperatureActionService, demoDao, userCacheDao, devicesManagerService, poolService, authService, historyPersistenceDao);
  }
}
