package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.HistoryDao;
import com.calbera.app.data.dao.calbera.api.HistoryPersistenceDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies HistoryService from two providers. get() resolves both and constructs a new service on
 * every call; newInstance does the same from ready instances without the providers.
 */
public final class HistoryService_Factory implements Factory<HistoryService> {
  private final Provider<HistoryDao> historyDaoProvider;

  private final Provider<HistoryPersistenceDao> historyPersistenceDaoProvider;

  public HistoryService_Factory(Provider<HistoryDao> historyDaoProvider,
      Provider<HistoryPersistenceDao> historyPersistenceDaoProvider) {
    this.historyDaoProvider = historyDaoProvider;
    this.historyPersistenceDaoProvider = historyPersistenceDaoProvider;
  }

  @Override
  public HistoryService get() {
    return newInstance(historyDaoProvider.get(), historyPersistenceDaoProvider.get());
  }

  public static HistoryService_Factory create(Provider<HistoryDao> historyDaoProvider,
      Provider<HistoryPersistenceDao> historyPersistenceDaoProvider) {
    return new HistoryService_Factory(historyDaoProvider, historyPersistenceDaoProvider);
  }

  public static HistoryService newInstance(HistoryDao historyDao,
      HistoryPersistenceDao historyPersistenceDao) {
    return new HistoryService(historyDao, historyPersistenceDao);
  }
}
