/*
 * Dagger-style factory for TemperatureCardStateService. The constructor and create both keep a DAO
 * provider. get asks it for a DAO and calls newInstance, which builds a fresh service, so repeated
 * get calls never share an instance through this class.
 */
package com.calbera.app.data.service.state;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TemperatureCardStateService_Factory
    implements Factory<TemperatureCardStateService> {
  private final Provider<CardStateDao<TemperatureCardState>> cardStateDaoProvider;

  public TemperatureCardStateService_Factory(
      Provider<CardStateDao<TemperatureCardState>> cardStateDaoProvider) {
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public TemperatureCardStateService get() {
    return newInstance(cardStateDaoProvider.get());
  }

  public static TemperatureCardStateService_Factory create(
      Provider<CardStateDao<TemperatureCardState>> cardStateDaoProvider) {
    return new TemperatureCardStateService_Factory(cardStateDaoProvider);
  }

  public static TemperatureCardStateService newInstance(
      CardStateDao<TemperatureCardState> cardStateDao) {
    return new TemperatureCardStateService(cardStateDao);
  }
}
