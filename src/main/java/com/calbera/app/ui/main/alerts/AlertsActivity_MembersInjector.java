/*
 * Dagger members injector for AlertsActivity. injectMembers takes a fresh presenter from the
 * provider on every call and writes it straight into the activity's alertsPresenter field. That
 * direct write is why the field must stay non-private and in the same package.
 */
package com.calbera.app.ui.main.alerts;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlertsActivity_MembersInjector implements MembersInjector<AlertsActivity> {
  private final Provider<AlertsPresenter> alertsPresenterProvider;

  public AlertsActivity_MembersInjector(Provider<AlertsPresenter> alertsPresenterProvider) {
    this.alertsPresenterProvider = alertsPresenterProvider;
  }

  public static MembersInjector<AlertsActivity> create(
      Provider<AlertsPresenter> alertsPresenterProvider) {
    return new AlertsActivity_MembersInjector(alertsPresenterProvider);
  }

  @Override
  public void injectMembers(AlertsActivity instance) {
    // The activity calls inject in onCreate, which must come before the first use of
    // alertsPresenter.
    injectAlertsPresenter(instance, alertsPresenterProvider.get());
  }

  public static void injectAlertsPresenter(
      AlertsActivity instance, AlertsPresenter alertsPresenter) {
    instance.alertsPresenter = alertsPresenter;
  }
}
