/*
 * Builds CardTemperatureActionService objects for dependency injection from three providers: the
 * card state service, the BLE dao and the cloud dao. create wraps the given providers in a
 * factory. get fetches one value from each provider per call and passes them to newInstance, which
 * calls the constructor. So each get yields a new service that subscribes again to both daos'
 * action streams.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.temperature.TemperatureActionDao;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CardTemperatureActionService_Factory implements Factory<CardTemperatureActionService> {
  private final Provider<AbstractCardStateService<TemperatureCardState>> cardStateServiceProvider;

  private final Provider<TemperatureActionDao> bleActionDaoProvider;

  private final Provider<TemperatureActionDao> onlineActionDaoProvider;

  /**
   * Only stores the providers; nothing is fetched here.
   */
  public CardTemperatureActionService_Factory(
      Provider<AbstractCardStateService<TemperatureCardState>> cardStateServiceProvider,
      Provider<TemperatureActionDao> bleActionDaoProvider,
      Provider<TemperatureActionDao> onlineActionDaoProvider) {
    this.cardStateServiceProvider = cardStateServiceProvider;
    this.bleActionDaoProvider = bleActionDaoProvider;
    this.onlineActionDaoProvider = onlineActionDaoProvider;
  }

  @Override
  public CardTemperatureActionService get() {
    // The BLE and cloud daos are matched to constructor slots by position only, since both
    // providers have the same type.
    return newInstance(cardStateServiceProvider.get(), bleActionDaoProvider.get(), onlineActionDaoProvider.get());
  }

  public static CardTemperatureActionService_Factory create(
      Provider<AbstractCardStateService<TemperatureCardState>> cardStateServiceProvider,
      Provider<TemperatureActionDao> bleActionDaoProvider,
      Provider<TemperatureActionDao> onlineActionDaoProvider) {
    return new CardTemperatureActionService_Factory(cardStateServiceProvider, bleActionDaoProvider, onlineActionDaoProvider);
  }

  public static CardTemperatureActionService newInstance(
      AbstractCardStateService<TemperatureCardState> cardStateService,
      TemperatureActionDao bleActionDao, TemperatureActionDao onlineActionService) {
    return new CardTemperatureActionService(cardStateService, bleActionDao, onlineActionService);
  }
}
