/*
 * Dagger-style factory for RedoxCardStateService. get pulls a DAO from the stored provider on
 * every call and passes it through newInstance to the constructor, so no instance is cached here;
 * create only wraps the provider.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.redox.RedoxCardState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RedoxCardStateService_Factory implements Factory<RedoxCardStateService> {
  private final Provider<CardStateDao<RedoxCardState>> cardStateDaoProvider;

  public RedoxCardStateService_Factory(
      Provider<CardStateDao<RedoxCardState>> cardStateDaoProvider) {
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public RedoxCardStateService get() {
    return newInstance(cardStateDaoProvider.get());
  }

  public static RedoxCardStateService_Factory create(
      Provider<CardStateDao<RedoxCardState>> cardStateDaoProvider) {
    return new RedoxCardStateService_Factory(cardStateDaoProvider);
  }

  public static RedoxCardStateService newInstance(CardStateDao<RedoxCardState> cardStateDao) {
    return new RedoxCardStateService(cardStateDao);
  }
}
