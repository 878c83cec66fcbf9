/*
 * Sets the activity's injected analytics field: injectMembers asks the provider for an
 * AnalyticsService on each call and writes it into analyticsService. The static
 * injectAnalyticsService does the same assignment for a caller that already holds the service.
 */
package com.calbera.app.ui.scanner;

import com.calbera.app.data.service.analytics.AnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class QRScannerActivity_MembersInjector implements MembersInjector<QRScannerActivity> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public QRScannerActivity_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<QRScannerActivity> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new QRScannerActivity_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(QRScannerActivity instance) {
    // Calls get() on every injection; whether this returns a shared instance depends on how the
    // provider is bound.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(
      QRScannerActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
