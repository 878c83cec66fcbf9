/*
 * Dagger members injector that fills MainActivity's two presenter fields. injectMembers calls get
 * on each provider and passes the result to the static setters, which can also be called on their
 * own.
 */
package com.calbera.app.ui.main;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<MainUpdatePresenter> mainUpdatePresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider,
      Provider<MainUpdatePresenter> mainUpdatePresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.mainUpdatePresenterProvider = mainUpdatePresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<MainUpdatePresenter> mainUpdatePresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider, mainUpdatePresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The main presenter is set first, then the update presenter.
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectMainUpdatePresenter(instance, mainUpdatePresenterProvider.get());
  }

  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  /**
   * Accepts Object and casts it, so passing a value of any other type fails here with a
   * ClassCastException.
   */
  public static void injectMainUpdatePresenter(MainActivity instance,
      Object mainUpdatePresenter) {
    instance.mainUpdatePresenter = (MainUpdatePresenter) mainUpdatePresenter;
  }
}
