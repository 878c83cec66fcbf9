/*
 * Supplies an AbstractCardStateService for TemperatureCardState by pulling a CardStateDao of the
 * same state type from its provider and passing it to
 * ApplicationModule.provideTemperatureCardStateService. The shared generic parameter ties the two
 * together, so only a DAO for TemperatureCardState can be wired in. Each get() call resolves the
 * DAO and calls the module method again.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideTemperatureCardStateServiceFactory
    implements Factory<AbstractCardStateService<TemperatureCardState>> {
  private final ApplicationModule module;

  /**
   * Source of the DAO handed to the module; it is read once per get() call.
   */
  private final Provider<CardStateDao<TemperatureCardState>> cardStateDaoProvider;

  public ApplicationModule_ProvideTemperatureCardStateServiceFactory(
      ApplicationModule module,
      Provider<CardStateDao<TemperatureCardState>> cardStateDaoProvider) {
    this.module = module;
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public AbstractCardStateService<TemperatureCardState> get() {
    return provideTemperatureCardStateService(module, cardStateDaoProvider.get());
  }

  public static ApplicationModule_ProvideTemperatureCardStateServiceFactory create(
      ApplicationModule module,
      Provider<CardStateDao<TemperatureCardState>> cardStateDaoProvider) {
    return new ApplicationModule_ProvideTemperatureCardStateServiceFactory(
        module, cardStateDaoProvider);
  }

  public static AbstractCardStateService<TemperatureCardState> provideTemperatureCardStateService(
      ApplicationModule module, CardStateDao<TemperatureCardState> dao) {
    // Turns a null service from the module into a NullPointerException, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(
        module.provideTemperatureCardStateService(dao));
  }
};
