/*
 * Keeps one provider for each SplashPresenter dependency and turns them into presenters on
 * request. create wraps the five providers in a factory. get pulls current instances from the
 * providers and passes them to newInstance, which calls the package-private constructor.
 */
package com.calbera.app.ui.splash;

import com.calbera.app.data.service.AuthService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for SplashPresenter. Each get() resolves every provider and builds a new
 * presenter.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * The five providers are kept in the constructor's parameter order, and each one is asked for an
   * instance once per get call.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  public SplashPresenter_Factory(Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
  }

  @Override
  public SplashPresenter get() {
    // The argument order must match the SplashPresenter constructor.
    return newInstance(authServiceProvider.get(), userServiceProvider.get(), poolServiceProvider.get(), demoServiceProvider.get(), devicesManagerServiceProvider.get());
  }

  /**
   * Static entry point for the component. It only stores the providers and resolves nothing until
   * get is called.
   */
  public static SplashPresenter_Factory create(Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider) {
    return new SplashPresenter_Factory(authServiceProvider, userServiceProvider, poolServiceProvider, demoServiceProvider, devicesManagerServiceProvider);
  }

  /**
   * Builds a presenter from services that are already resolved, with no provider involved.
   * Changing the constructor's parameters means changing this signature and get together.
   */
  public static SplashPresenter newInstance(AuthService authService, UserService userService,
      PoolService poolService, DemoService demoService,
      DevicesManagerService devicesManagerService) {
    return new SplashPresenter(authService, userService, poolService, demoService, devicesManagerService);
  }
}
