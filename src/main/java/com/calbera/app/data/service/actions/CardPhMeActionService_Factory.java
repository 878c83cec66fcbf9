/*
 * Dagger factory that builds CardPhMeActionService from three providers: one for the card state
 * service and two for the PhMe action DAOs. get takes one value from each provider per call and
 * hands them to newInstance, which calls the service constructor; create only wraps the providers.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.phme.PhMeActionDao;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CardPhMeActionService_Factory implements Factory<CardPhMeActionService> {
  private final Provider<AbstractCardStateService<PhMeCardState>> cardStateServiceProvider;

  /**
   * Both DAO providers have the same type, so only position separates BLE from cloud. Swapping
   * them would make the cloud DAO the first choice and BLE the fallback.
   */
  private final Provider<PhMeActionDao> bleActionDaoProvider;

  private final Provider<PhMeActionDao> onlineActionDaoProvider;

  public CardPhMeActionService_Factory(
      Provider<AbstractCardStateService<PhMeCardState>> cardStateServiceProvider,
      Provider<PhMeActionDao> bleActionDaoProvider,
      Provider<PhMeActionDao> onlineActionDaoProvider) {
    this.cardStateServiceProvider = cardStateServiceProvider;
    this.bleActionDaoProvider = bleActionDaoProvider;
    this.onlineActionDaoProvider = onlineActionDaoProvider;
  }

  @Override
  public CardPhMeActionService get() {
    // Providers are queried in the order state service, BLE, cloud. Each get builds a new service
    // whose constructor subscribes to both DAOs' action streams.
    return newInstance(cardStateServiceProvider.get(), bleActionDaoProvider.get(), onlineActionDaoProvider.get());
  }

  public static CardPhMeActionService_Factory create(
      Provider<AbstractCardStateService<PhMeCardState>> cardStateServiceProvider,
      Provider<PhMeActionDao> bleActionDaoProvider,
      Provider<PhMeActionDao> onlineActionDaoProvider) {
    return new CardPhMeActionService_Factory(cardStateServiceProvider, bleActionDaoProvider, onlineActionDaoProvider);
  }

  public static CardPhMeActionService newInstance(
      AbstractCardStateService<PhMeCardState> cardStateService, PhMeActionDao bleActionDao,
      PhMeActionDao onlineActionDao) {
    return new CardPhMeActionService(cardStateService, bleActionDao, onlineActionDao);
  }
}
