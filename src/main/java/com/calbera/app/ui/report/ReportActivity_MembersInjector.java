/*
 * Dagger members injector that fills ReportActivity's reportPresenter field. injectMembers asks
 * the provider for a presenter on every call and hands it to the static injectReportPresenter,
 * which does the assignment.
 */
package com.calbera.app.ui.report;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<ReportPresenter> reportPresenterProvider;

  public ReportActivity_MembersInjector(Provider<ReportPresenter> reportPresenterProvider) {
    this.reportPresenterProvider = reportPresenterProvider;
  }

  public static MembersInjector<ReportActivity> create(
      Provider<ReportPresenter> reportPresenterProvider) {
    return new ReportActivity_MembersInjector(reportPresenterProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    injectReportPresenter(instance, reportPresenterProvider.get());
  }

  public static void injectReportPresenter(ReportActivity instance,
      ReportPresenter reportPresenter) {
    // The field is written directly from this class, so it must stay non-private in
    // ReportActivity.
    instance.reportPresenter = reportPresenter;
  }
}
