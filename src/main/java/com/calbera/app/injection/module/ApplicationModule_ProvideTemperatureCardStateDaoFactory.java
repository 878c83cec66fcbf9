/*
 * Supplies a CardStateDao typed to TemperatureCardState by calling
 * ApplicationModule.provideTemperatureCardStateDao with no arguments. The factory depends only on
 * the module instance it is created with.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTemperatureCardStateDaoFactory
    implements Factory<CardStateDao<TemperatureCardState>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTemperatureCardStateDaoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CardStateDao<TemperatureCardState> get() {
    // Each call runs the module method again; this factory keeps no instance between calls.
    return provideTemperatureCardStateDao(module);
  }

  public static ApplicationModule_ProvideTemperatureCardStateDaoFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideTemperatureCardStateDaoFactory(module);
  }

  public static CardStateDao<TemperatureCardState> provideTemperatureCardStateDao(
      ApplicationModule module) {
    // A null DAO from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTemperatureCardStateDao());
  }
};
