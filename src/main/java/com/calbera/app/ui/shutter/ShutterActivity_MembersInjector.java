/*
 * Writes a ShutterPresenter from the provider into the activity's shutterPresenter field.
 * injectMembers fetches one on each call. The static injectShutterPresenter takes the presenter as
 * Object and casts it, so a value of any other type fails with ClassCastException at injection
 * time.
 */
package com.calbera.app.ui.shutter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShutterActivity_MembersInjector implements MembersInjector<ShutterActivity> {
  private final Provider<ShutterPresenter> shutterPresenterProvider;

  public ShutterActivity_MembersInjector(Provider<ShutterPresenter> shutterPresenterProvider) {
    this.shutterPresenterProvider = shutterPresenterProvider;
  }

  public static MembersInjector<ShutterActivity> create(
      Provider<ShutterPresenter> shutterPresenterProvider) {
    return new ShutterActivity_MembersInjector(shutterPresenterProvider);
  }

  @Override
  public void injectMembers(ShutterActivity instance) {
    injectShutterPresenter(instance, shutterPresenterProvider.get());
  }

  public static void injectShutterPresenter(
      ShutterActivity instance, Object shutterPresenter) {
    instance.shutterPresenter = (ShutterPresenter) shutterPresenter;
  }
}
