/*
 * Supplies an AbstractCardStateService of PhMeCardState by passing a CardStateDao of the same
 * state type to ApplicationModule.providePhMeCardStateService. get() pulls the DAO from its
 * provider and hands it, with the module, to the static proxy. The proxy returns the service, or
 * throws a NullPointerException if the module returns null. Each call resolves the DAO and runs
 * the module again.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.service.state.AbstractCardStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePhMeCardStateServiceFactory implements Factory<AbstractCardStateService<PhMeCardState>> {
  private final ApplicationModule module;

  private final Provider<CardStateDao<PhMeCardState>> cardStateDaoProvider;

  public ApplicationModule_ProvidePhMeCardStateServiceFactory(ApplicationModule module, Provider<CardStateDao<PhMeCardState>> cardStateDaoProvider) {
    this.module = module;
    this.cardStateDaoProvider = cardStateDaoProvider;
  }

  @Override
  public AbstractCardStateService<PhMeCardState> get() {
    // The DAO is requested before the module method runs, so an exception from the DAO provider
    // keeps the service from being built.
    return providePhMeCardStateService(module, cardStateDaoProvider.get());
  }

  public static ApplicationModule_ProvidePhMeCardStateServiceFactory create(ApplicationModule module, Provider<CardStateDao<PhMeCardState>> cardStateDaoProvider) {
    return new ApplicationModule_ProvidePhMeCardStateServiceFactory(module, cardStateDaoProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providePhMeCardStateService(CardStateDao)}.
   */
  public static AbstractCardStateService<PhMeCardState> providePhMeCardStateService(ApplicationModule instance, CardStateDao<PhMeCardState> cardStateDao) {
    return Preconditions.checkNotNullFromProvides(instance.providePhMeCardStateService(cardStateDao));
  }
}
