/*
 * Lets Dagger build AssistanceService from providers of the application and UserService. It does
 * so through create() and then get(), or at once through newInstance() when both arguments are
 * already at hand.
 */
package com.calbera.app.data.service;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for AssistanceService. Each get() resolves both providers and builds a new
 * instance.
 */
public final class AssistanceService_Factory implements Factory<AssistanceService> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserService> userServiceProvider;

  public AssistanceService_Factory(Provider<Application> applicationProvider,
      Provider<UserService> userServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public AssistanceService get() {
    // Both providers are resolved on every call, the application first, before the constructor
    // runs, and each call yields a new service.
    return newInstance(applicationProvider.get(), userServiceProvider.get());
  }

  public static AssistanceService_Factory create(Provider<Application> applicationProvider,
      Provider<UserService> userServiceProvider) {
    return new AssistanceService_Factory(applicationProvider, userServiceProvider);
  }

  /**
   * Arguments reach the constructor in the same order: the application, then the user service.
   */
  public static AssistanceService newInstance(Application application, UserService userService) {
    return new AssistanceService(application, userService);
  }
}
