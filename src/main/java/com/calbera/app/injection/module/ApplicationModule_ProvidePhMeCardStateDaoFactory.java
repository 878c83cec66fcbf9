/*
 * Supplies a CardStateDao of PhMeCardState from ApplicationModule.providePhMeCardStateDao, which
 * needs no other binding. get() only forwards to the static proxy. The proxy calls the module
 * every time and throws a NullPointerException if the module returns null. The resulting DAO is
 * the input that the PhMe card state service factory takes through its provider.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.phme.PhMeCardState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePhMeCardStateDaoFactory implements Factory<CardStateDao<PhMeCardState>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePhMeCardStateDaoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CardStateDao<PhMeCardState> get() {
    return providePhMeCardStateDao(module);
  }

  public static ApplicationModule_ProvidePhMeCardStateDaoFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePhMeCardStateDaoFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providePhMeCardStateDao()}.
   */
  public static CardStateDao<PhMeCardState> providePhMeCardStateDao(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePhMeCardStateDao());
  }
}
