/*
 * Lets Dagger build AccessoryService from a provider of its DAO. It does so either through an
 * instance made by create() and then get(), or directly through newInstance().
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.AccessoryDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for AccessoryService. Each get() resolves the DAO provider and builds a new
 * instance.
 */
public final class AccessoryService_Factory implements Factory<AccessoryService> {
  private final Provider<AccessoryDao> accessoryDaoProvider;

  public AccessoryService_Factory(Provider<AccessoryDao> accessoryDaoProvider) {
    this.accessoryDaoProvider = accessoryDaoProvider;
  }

  @Override
  public AccessoryService get() {
    // The provider is asked again on each call, so what it returns decides whether built services
    // share a DAO.
    return newInstance(accessoryDaoProvider.get());
  }

  public static AccessoryService_Factory create(Provider<AccessoryDao> accessoryDaoProvider) {
    return new AccessoryService_Factory(accessoryDaoProvider);
  }

  public static AccessoryService newInstance(AccessoryDao accessoryDao) {
    return new AccessoryService(accessoryDao);
  }
}
