/*
 * Dagger factory for ReportPresenter. It holds one provider for each of the ten constructor
 * dependencies. Each get call pulls a value from every provider and passes them, in constructor
 * order, to newInstance, which calls the injectable constructor directly. create is the static
 * entry point that builds the factory from the providers. Whether dependencies are shared between
 * presenters depends only on what each provider returns, since this class caches nothing.
 */
package com.calbera.app.ui.report;

import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
  /**
   * One provider per ReportPresenter constructor parameter. They are stored as given and only read
   * in get.
   */
  private final Provider<MqttService> mqttServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until get runs.
   */
  public ReportPresenter_Factory(Provider<MqttService> mqttServiceProvider,
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.mqttServiceProvider = mqttServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Builds a new presenter on each call. The provider order here must match the parameter order of
   * newInstance and of the constructor, or values would reach the wrong parameter where types
   * agree. Each provider's get runs once per call.
   */
  @Override
  public ReportPresenter get() {
    return newInstance(mqttServiceProvider.get(), userServiceProvider.get(), poolServiceProvider.get(), devicesManagerServiceProvider.get(), cardSelActionServiceProvider.get(), cardConnectActionServiceProvider.get(), cardPhMeActionServiceProvider.get(), cardRedoxActionServiceProvider.get(), cardTemperatureActionServiceProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Same as the constructor. It exists so wiring code can build the factory through a static
   * method.
   */
  public static ReportPresenter_Factory create(Provider<MqttService> mqttServiceProvider,
      Provider<UserService> userServiceProvider, Provider<PoolService> poolServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ReportPresenter_Factory(mqttServiceProvider, userServiceProvider, poolServiceProvider, devicesManagerServiceProvider, cardSelActionServiceProvider, cardConnectActionServiceProvider, cardPhMeActionServiceProvider, cardRedoxActionServiceProvider, cardTemperatureActionServiceProvider, analyticsServiceProvider);
  }

  /**
   * Bypasses the providers and passes already resolved dependencies straight to the constructor.
   */
  public static ReportPresenter newInstance(MqttService mqttService, UserService userService,
      PoolService poolService, DevicesManagerService devicesManagerService,
      CardSelActionService cardSelActionService, CardConnectActionService cardConnectActionService,
      CardPhMeActionService cardPhMeActionService, CardRedoxActionService cardRedoxActionService,
      CardTemperatureActionService cardTemperatureActionService,
      AnalyticsService analyticsService) {
    return new ReportPresenter(mqttService, userService, poolService, devicesManagerService, cardSelActionService, cardConnectActionService, cardPhMeActionService, cardRedoxActionService, cardTemperatureActionService, analyticsService);
  }
}
