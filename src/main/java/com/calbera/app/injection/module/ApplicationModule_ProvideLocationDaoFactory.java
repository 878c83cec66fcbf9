/*
 * Supplies a LocationDao by passing an Android Context to ApplicationModule.provideLocationDao.
 * get() pulls the Context from its provider and forwards it to the static proxy. The proxy calls
 * the module and throws a NullPointerException if the DAO comes back null. Each get() repeats both
 * steps.
 */
package com.calbera.app.injection.module;

import android.content.Context;

import com.calbera.app.data.dao.calbera.api.LocationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideLocationDaoFactory implements Factory<LocationDao> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocationDaoFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationDao get() {
    // The Context is taken from its provider on each call and handed to the module as it is.
    return provideLocationDao(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideLocationDaoFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLocationDaoFactory(module, contextProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideLocationDao(Context)}.
   */
  public static LocationDao provideLocationDao(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDao(context));
  }
}
