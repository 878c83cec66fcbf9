/*
 * Supplies a CardStateDao of PhPumpCardState from ApplicationModule.providePhPumpCardStateDao,
 * which needs no dependencies. get() does nothing but call the static proxy. The proxy invokes the
 * module method on every request and throws a NullPointerException if that method returns null, so
 * a caller of get() never receives a null DAO.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePhPumpCardStateDaoFactory implements Factory<CardStateDao<PhPumpCardState>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePhPumpCardStateDaoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CardStateDao<PhPumpCardState> get() {
    return providePhPumpCardStateDao(module);
  }

  public static ApplicationModule_ProvidePhPumpCardStateDaoFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePhPumpCardStateDaoFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#providePhPumpCardStateDao()}.
   */
  public static CardStateDao<PhPumpCardState> providePhPumpCardStateDao(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePhPumpCardStateDao());
  }
}
