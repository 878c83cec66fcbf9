/*
 * Dagger factory that builds CardConnectActionService from three providers: one for the card state
 * service and two for the Connect action DAOs. get takes one value from each provider per call and
 * hands them to newInstance, which calls the service constructor; create only wraps the providers.
 */
package com.calbera.app.data.service.actions;

import com.calbera.app.data.dao.card.connect.ConnectActionDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CardConnectActionService_Factory implements Factory<CardConnectActionService> {
  private final Provider<AbstractCardStateService<ConnectCardState>> cardStateServiceProvider;

  /**
   * Both DAO providers have the same type, so only argument position tells BLE from cloud.
   * Swapping them would send BLE commands to the cloud DAO and cloud commands to the BLE DAO.
   */
  private final Provider<ConnectActionDao> bleActionDaoProvider;

  private final Provider<ConnectActionDao> mqttActionDaoProvider;

  public CardConnectActionService_Factory(
      Provider<AbstractCardStateService<ConnectCardState>> cardStateServiceProvider,
      Provider<ConnectActionDao> bleActionDaoProvider,
      Provider<ConnectActionDao> mqttActionDaoProvider) {
    this.cardStateServiceProvider = cardStateServiceProvider;
    this.bleActionDaoProvider = bleActionDaoProvider;
    this.mqttActionDaoProvider = mqttActionDaoProvider;
  }

  @Override
  public CardConnectActionService get() {
    // Providers are queried in the order state service, BLE, cloud. Because the constructor
    // subscribes to both DAOs, every get sets up two new subscriptions.
    return newInstance(cardStateServiceProvider.get(), bleActionDaoProvider.get(), mqttActionDaoProvider.get());
  }

  public static CardConnectActionService_Factory create(
      Provider<AbstractCardStateService<ConnectCardState>> cardStateServiceProvider,
      Provider<ConnectActionDao> bleActionDaoProvider,
      Provider<ConnectActionDao> mqttActionDaoProvider) {
    return new CardConnectActionService_Factory(cardStateServiceProvider, bleActionDaoProvider, mqttActionDaoProvider);
  }

  public static CardConnectActionService newInstance(
      AbstractCardStateService<ConnectCardState> cardStateService, ConnectActionDao bleActionDao, ConnectActionDao mqttActionDao) {
    return new CardConnectActionService(cardStateService, bleActionDao, mqttActionDao);
  }
}
