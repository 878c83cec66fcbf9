/*
 * Dagger members injector for RedoxWidget: it holds a RedoxPresenter provider and, on
 * injectMembers, asks it for an instance and stores that in the widget's redoxPresenter field
 * through the static helper.
 */
package com.calbera.app.ui.main.widget.redox;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RedoxWidget_MembersInjector implements MembersInjector<RedoxWidget> {
  private final Provider<RedoxPresenter> redoxPresenterProvider;

  public RedoxWidget_MembersInjector(Provider<RedoxPresenter> redoxPresenterProvider) {
    this.redoxPresenterProvider = redoxPresenterProvider;
  }

  public static MembersInjector<RedoxWidget> create(
      Provider<RedoxPresenter> redoxPresenterProvider) {
    return new RedoxWidget_MembersInjector(redoxPresenterProvider);
  }

  @Override
  public void injectMembers(RedoxWidget instance) {
    injectRedoxPresenter(instance, redoxPresenterProvider.get());
  }

  public static void injectRedoxPresenter(RedoxWidget instance, RedoxPresenter redoxPresenter) {
    // The field is written directly, so redoxPresenter cannot be private in RedoxWidget.
    instance.redoxPresenter = redoxPresenter;
  }
}
