/*
 * Supplies a HistoryDao built by ApplicationModule.provideHistoryDao from a
 * CalberaRtowerApiService. get() fetches the service from its provider and passes it, with the
 * module, to the static proxy. The proxy invokes the module method and throws a
 * NullPointerException when that method returns null.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.calbera.api.HistoryDao;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideHistoryDaoFactory implements Factory<HistoryDao> {
  private final ApplicationModule module;

  private final Provider<CalberaRtowerApiService> apiServiceProvider;

  public ApplicationModule_ProvideHistoryDaoFactory(ApplicationModule module, Provider<CalberaRtowerApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HistoryDao get() {
    return provideHistoryDao(module, apiServiceProvider.get());
  }

  public static ApplicationModule_ProvideHistoryDaoFactory create(ApplicationModule module, Provider<CalberaRtowerApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideHistoryDaoFactory(module, apiServiceProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideHistoryDao(CalberaRtowerApiService)}.
   */
  public static HistoryDao provideHistoryDao(ApplicationModule instance, CalberaRtowerApiService apiService) {
    // The static form lets a caller that already holds an api service build the DAO without a
    // Provider. A null module instance fails on the call itself, before the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryDao(apiService));
  }
}
