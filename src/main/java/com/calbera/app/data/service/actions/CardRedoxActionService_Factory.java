/*
 * Builds CardRedoxActionService instances from providers of the card state service, the Bluetooth
 * DAO and the cloud DAO.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.redox.RedoxActionDao;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CardRedoxActionService_Factory implements Factory<CardRedoxActionService> {
  private final Provider<AbstractCardStateService<RedoxCardState>> cardStateServiceProvider;

  private final Provider<RedoxActionDao> bleActionDaoProvider;

  /**
   * Supplies the constructor's cloud DAO argument, called cloudActionDao in newInstance.
   */
  private final Provider<RedoxActionDao> onlineActionDaoProvider;

  public CardRedoxActionService_Factory(
      Provider<AbstractCardStateService<RedoxCardState>> cardStateServiceProvider,
      Provider<RedoxActionDao> bleActionDaoProvider,
      Provider<RedoxActionDao> onlineActionDaoProvider) {
    this.cardStateServiceProvider = cardStateServiceProvider;
    this.bleActionDaoProvider = bleActionDaoProvider;
    this.onlineActionDaoProvider = onlineActionDaoProvider;
  }

  @Override
  public CardRedoxActionService get() {
    // Every call pulls one value from each provider and constructs a new service; no instance is
    // kept here.
    return newInstance(cardStateServiceProvider.get(), bleActionDaoProvider.get(), onlineActionDaoProvider.get());
  }

  public static CardRedoxActionService_Factory create(
      Provider<AbstractCardStateService<RedoxCardState>> cardStateServiceProvider,
      Provider<RedoxActionDao> bleActionDaoProvider,
      Provider<RedoxActionDao> onlineActionDaoProvider) {
    // Only stores the providers; construction waits for get.
    return new CardRedoxActionService_Factory(cardStateServiceProvider, bleActionDaoProvider, onlineActionDaoProvider);
  }

  public static CardRedoxActionService newInstance(
      AbstractCardStateService<RedoxCardState> cardStateService, RedoxActionDao bleActionDao,
      RedoxActionDao cloudActionDao) {
    // Both DAO parameters share the RedoxActionDao type, so argument order is the only thing
    // keeping Bluetooth and cloud apart, and swapping them still compiles.
    return new CardRedoxActionService(cardStateService, bleActionDao, cloudActionDao);
  }
}
