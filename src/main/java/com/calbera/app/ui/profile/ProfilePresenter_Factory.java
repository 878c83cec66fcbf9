/*
 * Supplies ProfilePresenter instances for dependency injection by holding one Provider per
 * constructor dependency and, on each get(), asking every provider for a value and building a new
 * presenter from them. create wraps the six providers in a factory, and newInstance calls the
 * constructor directly for callers that already hold the services.
 */
package com.calbera.app.ui.profile;

import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the providers without calling them, so no service is obtained until get() runs.
   */
  public ProfilePresenter_Factory(
      Provider<UserService> userServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ProfilePresenter get() {
    // A new presenter is constructed on every call; whether the services passed in are shared
    // depends on each provider.
    return newInstance(
        userServiceProvider.get(), poolServiceProvider.get(), demoServiceProvider.get(), devicesManagerServiceProvider.get(), cardSelActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same six providers in the same
   * order.
   */
  public static ProfilePresenter_Factory create(
      Provider<UserService> userServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ProfilePresenter_Factory(userServiceProvider, poolServiceProvider, demoServiceProvider, devicesManagerServiceProvider, cardSelActionServiceProvider, analyticsServiceProvider);
  }

  /**
   * Argument order must match the ProfilePresenter constructor; PoolService and
   * DevicesManagerService are passed on from there to the superclass constructor.
   */
  public static ProfilePresenter newInstance(UserService userService, PoolService poolService, DemoService demoService, DevicesManagerService devicesManagerService, CardSelActionService cardSelActionService, AnalyticsService analyticsService) {
    return new ProfilePresenter(userService, poolService, demoService, devicesManagerService, cardSelActionService, analyticsService);
  }
}
