/*
 * Creates ManageElectrolyzerPresenter objects for Dagger from six providers, one for each
 * presenter constructor argument. The providers are stored when the factory is built and are only
 * called when get() runs, so each get() asks all six providers again and passes the results, in
 * constructor order, to newInstance. Whether two presenters share a service depends on how each
 * provider is scoped, not on this class.
 */
package com.calbera.app.ui.main.widget.electrolyzer;

import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManageElectrolyzerPresenter_Factory implements Factory<ManageElectrolyzerPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the providers; no service is created or looked up here, so building the factory
   * has no side effects.
   */
  public ManageElectrolyzerPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ManageElectrolyzerPresenter get() {
    // Calls each provider once per get(), in the same order as the presenter constructor's
    // parameters. Reordering these calls or the newInstance parameters would pass services into
    // the wrong slots wherever two types match.
    return newInstance(poolServiceProvider.get(), demoServiceProvider.get(), devicesManagerServiceProvider.get(), cardRedoxActionServiceProvider.get(), cardSelActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static ManageElectrolyzerPresenter_Factory create(
      Provider<PoolService> poolServiceProvider, Provider<DemoService> demoServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Static entry point that does the same as the constructor.
    return new ManageElectrolyzerPresenter_Factory(poolServiceProvider, demoServiceProvider, devicesManagerServiceProvider, cardRedoxActionServiceProvider, cardSelActionServiceProvider, analyticsServiceProvider);
  }

  public static ManageElectrolyzerPresenter newInstance(PoolService poolService,
      DemoService demoService, DevicesManagerService devicesManagerService,
      CardRedoxActionService cardRedoxActionService, CardSelActionService cardSelActionService,
      AnalyticsService analyticsService) {
    // Skips the providers entirely, so it can be called with ready instances as well as from
    // get().
    return new ManageElectrolyzerPresenter(poolService, demoService, devicesManagerService, cardRedoxActionService, cardSelActionService, analyticsService);
  }
}
