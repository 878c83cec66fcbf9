/*
 * Supplies FirebaseAuth to a Dagger graph from ApplicationModule.provideFirebaseAuth, which needs
 * no other dependency. get() only delegates to the static proxy. The proxy calls the module on
 * every request and throws a NullPointerException when the module returns null, so callers never
 * receive a null FirebaseAuth.
 */
package com.calbera.app.injection.module;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseAuthFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth(module);
  }

  public static ApplicationModule_ProvideFirebaseAuthFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseAuthFactory(module);
  }

  /**
   * Proxies {@link ApplicationModule#provideFirebaseAuth()}.
   */
  public static FirebaseAuth provideFirebaseAuth(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAuth());
  }
}
