/*
 * Builds CardSelActionService objects for dependency injection from four providers: the card state
 * service, the BLE dao, the cloud dao and the mode dao. The static create wraps the given
 * providers in a factory. get asks every provider for a value on each call and passes the values,
 * in constructor order, to newInstance, which calls the constructor directly. Each get call
 * therefore constructs a new service, and that service subscribes anew to both daos' action
 * streams.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.sel.SelActionDao;
import com.calbera.app.data.dao.calbera.api.ModeDao;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CardSelActionService_Factory implements Factory<CardSelActionService> {
  private final Provider<AbstractCardStateService<ElectrolyzerCardState>> cardStateServiceProvider;

  private final Provider<SelActionDao> bleActionDaoProvider;

  private final Provider<SelActionDao> onlineActionDaoProvider;

  private final Provider<ModeDao> modeDaoProvider;

  /**
   * Only stores the providers; nothing is fetched until get.
   */
  public CardSelActionService_Factory(
      Provider<AbstractCardStateService<ElectrolyzerCardState>> cardStateServiceProvider,
      Provider<SelActionDao> bleActionDaoProvider,
      Provider<SelActionDao> onlineActionDaoProvider, Provider<ModeDao> modeDaoProvider) {
    this.cardStateServiceProvider = cardStateServiceProvider;
    this.bleActionDaoProvider = bleActionDaoProvider;
    this.onlineActionDaoProvider = onlineActionDaoProvider;
    this.modeDaoProvider = modeDaoProvider;
  }

  @Override
  public CardSelActionService get() {
    // The second and third providers fill the BLE and cloud slots by position, so swapping them
    // would swap which dao is tried first.
    return newInstance(cardStateServiceProvider.get(), bleActionDaoProvider.get(), onlineActionDaoProvider.get(), modeDaoProvider.get());
  }

  public static CardSelActionService_Factory create(
      Provider<AbstractCardStateService<ElectrolyzerCardState>> cardStateServiceProvider,
      Provider<SelActionDao> bleActionDaoProvider,
      Provider<SelActionDao> onlineActionDaoProvider, Provider<ModeDao> modeDaoProvider) {
    return new CardSelActionService_Factory(cardStateServiceProvider, bleActionDaoProvider, onlineActionDaoProvider, modeDaoProvider);
  }

  public static CardSelActionService newInstance(
      AbstractCardStateService<ElectrolyzerCardState> cardStateService,
      SelActionDao bleActionDao, SelActionDao onlineActionService, ModeDao modeDao) {
    return new CardSelActionService(cardStateService, bleActionDao, onlineActionService, modeDao);
  }
}
