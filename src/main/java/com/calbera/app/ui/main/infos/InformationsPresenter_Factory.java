/*
 * Builds InformationsPresenter for Dagger from five service providers. get() draws one instance
 * from each provider and passes them to newInstance, so every call yields a new presenter; nothing
 * is cached here. create wraps the providers into a factory, and newInstance lets callers
 * construct the presenter directly.
 */
package com.calbera.app.ui.main.infos;

import com.calbera.app.data.service.AssistanceService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InformationsPresenter_Factory implements Factory<InformationsPresenter> {
  /**
   * One provider per constructor parameter, kept for the factory's lifetime and queried on each
   * get.
   */
  private final Provider<AssistanceService> assistanceServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public InformationsPresenter_Factory(Provider<AssistanceService> assistanceServiceProvider,
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.assistanceServiceProvider = assistanceServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public InformationsPresenter get() {
    // Arguments follow the constructor's parameter order: assistance, user, pool, demo, analytics.
    return newInstance(assistanceServiceProvider.get(), userServiceProvider.get(), poolServiceProvider.get(), demoServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static InformationsPresenter_Factory create(
      Provider<AssistanceService> assistanceServiceProvider,
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Equivalent to the constructor; it keeps the providers without calling them.
    return new InformationsPresenter_Factory(assistanceServiceProvider, userServiceProvider, poolServiceProvider, demoServiceProvider, analyticsServiceProvider);
  }

  public static InformationsPresenter newInstance(AssistanceService assistanceService,
      UserService userService, PoolService poolService, DemoService demoService,
      AnalyticsService analyticsService) {
    // Calls the injected constructor as it is, so any change to its parameters must be mirrored
    // here.
    return new InformationsPresenter(assistanceService, userService, poolService, demoService, analyticsService);
  }
}
