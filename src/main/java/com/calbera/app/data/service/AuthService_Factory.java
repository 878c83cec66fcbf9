/*
 * Lets Dagger build AuthService from providers of UserService and AuthDao. It does so either as a
 * reusable factory through create() and get(), or directly through newInstance().
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.AuthDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for AuthService. Each get() resolves both providers and builds a new instance.
 */
public final class AuthService_Factory implements Factory<AuthService> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthDao> authDaoProvider;

  public AuthService_Factory(Provider<UserService> userServiceProvider,
      Provider<AuthDao> authDaoProvider) {
    this.userServiceProvider = userServiceProvider;
    this.authDaoProvider = authDaoProvider;
  }

  @Override
  public AuthService get() {
    // Each call asks both providers again and builds a fresh AuthService; nothing is cached here.
    return newInstance(userServiceProvider.get(), authDaoProvider.get());
  }

  public static AuthService_Factory create(Provider<UserService> userServiceProvider,
      Provider<AuthDao> authDaoProvider) {
    return new AuthService_Factory(userServiceProvider, authDaoProvider);
  }

  /**
   * The argument order matches the AuthService constructor: the user service first, then the DAO.
   */
  public static AuthService newInstance(UserService userService, AuthDao authDao) {
    return new AuthService(userService, authDao);
  }
}
