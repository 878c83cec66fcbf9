/*
 * Dagger-style factory that builds ConnectCardStateService from a provider of its DAO. create
 * wraps a provider, get pulls a DAO from it, and newInstance passes that DAO to the constructor.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectCardStateService_Factory implements Factory<ConnectCardStateService> {
  private final Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider;

  public ConnectCardStateService_Factory(
      Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public ConnectCardStateService get() {
    // Builds a new service on every call; this class keeps no instance of its own.
    return newInstance(cardStateDaoProvider.get());
  }

  public static ConnectCardStateService_Factory create(
      Provider<CardStateDao<ConnectCardState>> cardStateDaoProvider) {
    return new ConnectCardStateService_Factory(cardStateDaoProvider);
  }

  public static ConnectCardStateService newInstance(
      CardStateDao<ConnectCardState> cardStateDao) {
    return new ConnectCardStateService(cardStateDao);
  }
}
