/*
 * Builds AuthSignupPresenter instances for Dagger from six service providers. The constructor only
 * stores the providers, and get() asks each one for a value and hands all six to newInstance,
 * which calls the presenter constructor. create is a static way to build the factory, and
 * newInstance builds a presenter from services the caller already holds, with no providers
 * involved.
 */
package com.calbera.app.ui.auth.signup;

import com.calbera.app.data.service.AuthService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthSignupPresenter_Factory implements Factory<AuthSignupPresenter> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AuthSignupPresenter_Factory(Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AuthSignupPresenter get() {
    // Every call asks every provider again, so whether the services are shared or new depends on
    // each provider's scoping. The argument order must match newInstance's parameter order.
    return newInstance(authServiceProvider.get(), userServiceProvider.get(), poolServiceProvider.get(), cardConnectActionServiceProvider.get(), devicesManagerServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static AuthSignupPresenter_Factory create(Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AuthSignupPresenter_Factory(authServiceProvider, userServiceProvider, poolServiceProvider, cardConnectActionServiceProvider, devicesManagerServiceProvider, analyticsServiceProvider);
  }

  public static AuthSignupPresenter newInstance(AuthService authService, UserService userService,
      PoolService poolService, CardConnectActionService cardConnectActionService,
      DevicesManagerService devicesManagerService, AnalyticsService analyticsService) {
    // This is the one place in the class that calls the presenter constructor. If that
    // constructor's parameters change, this method, get() and create must all change together.
    return new AuthSignupPresenter(authService, userService, poolService, cardConnectActionService, devicesManagerService, analyticsService);
  }
}
