/*
 * Hands out AuthDao instances built by the application module from a FirebaseAuth. Each get()
 * resolves FirebaseAuth through its provider and passes it to the static helper. The factory keeps
 * no built AuthDao, so repeated calls ask the module again.
 */
package com.calbera.app.injection.module;

import com.google.firebase.auth.FirebaseAuth;
import com.calbera.app.data.dao.calbera.api.AuthDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideAuthDaoFactory implements Factory<AuthDao> {
  private final ApplicationModule module;

  private final Provider<FirebaseAuth> authProvider;

  public ApplicationModule_ProvideAuthDaoFactory(
      ApplicationModule module, Provider<FirebaseAuth> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  @Override
  public AuthDao get() {
    return provideAuthDao(module, authProvider.get());
  }

  public static ApplicationModule_ProvideAuthDaoFactory create(
      ApplicationModule module, Provider<FirebaseAuth> authProvider) {
    return new ApplicationModule_ProvideAuthDaoFactory(module, authProvider);
  }

  public static AuthDao provideAuthDao(ApplicationModule module, FirebaseAuth auth) {
    // A null from the module method makes Dagger's check throw.
    return Preconditions.checkNotNullFromProvides(module.provideAuthDao(auth));
  }
}
