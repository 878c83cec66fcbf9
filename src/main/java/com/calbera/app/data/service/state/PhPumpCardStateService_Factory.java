/*
 * Dagger-style factory for PhPumpCardStateService that holds a DAO provider. Each get asks that
 * provider for a DAO and builds a new service through newInstance; create is the static way to
 * wrap a provider in a factory.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhPumpCardStateService_Factory implements Factory<PhPumpCardStateService> {
  private final Provider<CardStateDao<PhPumpCardState>> cardStateDaoProvider;

  public PhPumpCardStateService_Factory(
      Provider<CardStateDao<PhPumpCardState>> cardStateDaoProvider) {
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public PhPumpCardStateService get() {
    return newInstance(cardStateDaoProvider.get());
  }

  public static PhPumpCardStateService_Factory create(
      Provider<CardStateDao<PhPumpCardState>> cardStateDaoProvider) {
    return new PhPumpCardStateService_Factory(cardStateDaoProvider);
  }

  public static PhPumpCardStateService newInstance(CardStateDao<PhPumpCardState> cardStateDao) {
    return new PhPumpCardStateService(cardStateDao);
  }
}
