/*
 * Dagger Factory that builds an AssistancePresenter from an AssistanceService provider. Each get()
 * call builds a new presenter through newInstance, using whatever instance the service provider
 * returns.
 */
package com.calbera.app.ui.assistance;

import com.calbera.app.data.service.AssistanceService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AssistancePresenter_Factory implements Factory<AssistancePresenter> {
  private final Provider<AssistanceService> assistanceServiceProvider;

  public AssistancePresenter_Factory(Provider<AssistanceService> assistanceServiceProvider) {
    this.assistanceServiceProvider = assistanceServiceProvider;
  }

  @Override
  public AssistancePresenter get() {
    return newInstance(assistanceServiceProvider.get());
  }

  public static AssistancePresenter_Factory create(
      Provider<AssistanceService> assistanceServiceProvider) {
    return new AssistancePresenter_Factory(assistanceServiceProvider);
  }

  public static AssistancePresenter newInstance(AssistanceService assistanceService) {
    return new AssistancePresenter(assistanceService);
  }
}
