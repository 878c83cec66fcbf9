/*
 * Builds AssistanceDetailsPresenter instances. get takes an AssistanceService from the stored
 * Provider on each call and passes it to newInstance, which calls the injectable constructor.
 */
package com.calbera.app.ui.assistance.details;

import com.calbera.app.data.service.AssistanceService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AssistanceDetailsPresenter_Factory implements Factory<AssistanceDetailsPresenter> {
  private final Provider<AssistanceService> assistanceServiceProvider;

  public AssistanceDetailsPresenter_Factory(Provider<AssistanceService> assistanceServiceProvider) {
    this.assistanceServiceProvider = assistanceServiceProvider;
  }

  @Override
  public AssistanceDetailsPresenter get() {
    return newInstance(assistanceServiceProvider.get());
  }

  public static AssistanceDetailsPresenter_Factory create(
      Provider<AssistanceService> assistanceServiceProvider) {
    return new AssistanceDetailsPresenter_Factory(assistanceServiceProvider);
  }

  /**
   * A usable path when a service is already at hand and no Provider is needed.
   */
  public static AssistanceDetailsPresenter newInstance(AssistanceService assistanceService) {
    return new AssistanceDetailsPresenter(assistanceService);
  }
}
