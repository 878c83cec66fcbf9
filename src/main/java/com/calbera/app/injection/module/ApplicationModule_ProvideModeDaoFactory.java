/*
 * Supplies a ModeDao from ApplicationModule.provideModeDao, which takes no arguments. get() just
 * calls the static proxy. The proxy invokes the module on every request and throws a
 * NullPointerException when the module returns null, so a ModeDao obtained here is never null.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.ModeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideModeDaoFactory implements Factory<ModeDao> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideModeDaoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ModeDao get() {
    return provideModeDao(module);
  }

  public static ApplicationModule_ProvideModeDaoFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideModeDaoFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#provideModeDao()}.
   */
  public static ModeDao provideModeDao(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideModeDao());
  }
}
