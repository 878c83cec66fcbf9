/*
 * Builds CardPhPumpActionService instances from three providers: the card state service, the
 * Bluetooth DAO and the cloud DAO, in that order.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.phpump.PhPumpActionDao;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CardPhPumpActionService_Factory implements Factory<CardPhPumpActionService> {
  private final Provider<AbstractCardStateService<PhPumpCardState>> cardStateServiceProvider;

  private final Provider<PhPumpActionDao> bleActionDaoProvider;

  /**
   * Feeds the constructor's cloud DAO parameter, named onlineActionService there.
   */
  private final Provider<PhPumpActionDao> onlineActionDaoProvider;

  public CardPhPumpActionService_Factory(
      Provider<AbstractCardStateService<PhPumpCardState>> cardStateServiceProvider,
      Provider<PhPumpActionDao> bleActionDaoProvider,
      Provider<PhPumpActionDao> onlineActionDaoProvider) {
    this.cardStateServiceProvider = cardStateServiceProvider;
    this.bleActionDaoProvider = bleActionDaoProvider;
    this.onlineActionDaoProvider = onlineActionDaoProvider;
  }

  @Override
  public CardPhPumpActionService get() {
    // Each call asks every provider once and constructs a new service; nothing is cached here.
    return newInstance(cardStateServiceProvider.get(), bleActionDaoProvider.get(), onlineActionDaoProvider.get());
  }

  public static CardPhPumpActionService_Factory create(
      Provider<AbstractCardStateService<PhPumpCardState>> cardStateServiceProvider,
      Provider<PhPumpActionDao> bleActionDaoProvider,
      Provider<PhPumpActionDao> onlineActionDaoProvider) {
    // Only wraps the providers; no service is built until get is called.
    return new CardPhPumpActionService_Factory(cardStateServiceProvider, bleActionDaoProvider, onlineActionDaoProvider);
  }

  public static CardPhPumpActionService newInstance(AbstractCardStateService<PhPumpCardState> cardStateService,
      PhPumpActionDao bleActionDao, PhPumpActionDao onlineActionService) {
    // Arguments are positional and both DAOs share a type, so swapping the second and third would
    // send Bluetooth calls to the cloud DAO and back without any compile error.
    return new CardPhPumpActionService(cardStateService, bleActionDao, onlineActionService);
  }
}
