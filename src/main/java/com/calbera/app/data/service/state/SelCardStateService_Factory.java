/*
 * Dagger-style factory for SelCardStateService. It keeps a provider of the electrolyzer DAO, and
 * get resolves that provider and builds a new service through newInstance each time. create offers
 * the same setup from a static call.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelCardStateService_Factory implements Factory<SelCardStateService> {
  private final Provider<CardStateDao<ElectrolyzerCardState>> cardStateDaoProvider;

  public SelCardStateService_Factory(
      Provider<CardStateDao<ElectrolyzerCardState>> cardStateDaoProvider) {
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public SelCardStateService get() {
    return newInstance(cardStateDaoProvider.get());
  }

  public static SelCardStateService_Factory create(
      Provider<CardStateDao<ElectrolyzerCardState>> cardStateDaoProvider) {
    return new SelCardStateService_Factory(cardStateDaoProvider);
  }

  public static SelCardStateService newInstance(
      CardStateDao<ElectrolyzerCardState> cardStateDao) {
    return new SelCardStateService(cardStateDao);
  }
}
