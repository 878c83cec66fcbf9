/*
 * Dagger-style factory for PhCardStateService. create stores a DAO provider, and each get takes a
 * DAO from that provider and hands it to newInstance. newInstance calls the constructor directly,
 * so every get returns a new service.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.phme.PhMeCardState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhCardStateService_Factory implements Factory<PhCardStateService> {
  private final Provider<CardStateDao<PhMeCardState>> cardStateDaoProvider;

  public PhCardStateService_Factory(Provider<CardStateDao<PhMeCardState>> cardStateDaoProvider) {
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public PhCardStateService get() {
    return newInstance(cardStateDaoProvider.get());
  }

  public static PhCardStateService_Factory create(
      Provider<CardStateDao<PhMeCardState>> cardStateDaoProvider) {
    return new PhCardStateService_Factory(cardStateDaoProvider);
  }

  public static PhCardStateService newInstance(CardStateDao<PhMeCardState> cardStateDao) {
    return new PhCardStateService(cardStateDao);
  }
}
