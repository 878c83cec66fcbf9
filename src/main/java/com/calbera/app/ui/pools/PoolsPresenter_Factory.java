/*
 * Builds PoolsPresenter instances for Dagger from providers of its seven services. On every call,
 * get() asks each provider for a value and passes the values to newInstance, so each call yields a
 * new presenter. create wraps the providers in a factory, and newInstance calls the constructor
 * directly with services the caller already has.
 */
package com.calbera.app.ui.pools;

import com.calbera.app.data.service.FirmwareService;
import com.calbera.app.data.service.HistoryService;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.UserService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoolsPresenter_Factory implements Factory<PoolsPresenter> {
  /**
   * Providers are only stored here. No service is fetched until get() runs.
   */
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<MqttService> mqttServiceProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<FirmwareService> firmwareServiceProvider;

  public PoolsPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<UserService> userServiceProvider, Provider<MqttService> mqttServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FirmwareService> firmwareServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.mqttServiceProvider = mqttServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.firmwareServiceProvider = firmwareServiceProvider;
  }

  /**
   * The providers are called in the constructor's parameter order. Whether they return shared
   * instances depends on how each one is bound.
   */
  @Override
  public PoolsPresenter get() {
    return newInstance(poolServiceProvider.get(), userServiceProvider.get(), mqttServiceProvider.get(), historyServiceProvider.get(), devicesManagerServiceProvider.get(), analyticsServiceProvider.get(), firmwareServiceProvider.get());
  }

  /**
   * Static entry point that builds a factory from the same providers the constructor takes.
   */
  public static PoolsPresenter_Factory create(Provider<PoolService> poolServiceProvider,
      Provider<UserService> userServiceProvider, Provider<MqttService> mqttServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FirmwareService> firmwareServiceProvider) {
    return new PoolsPresenter_Factory(poolServiceProvider, userServiceProvider, mqttServiceProvider, historyServiceProvider, devicesManagerServiceProvider, analyticsServiceProvider, firmwareServiceProvider);
  }

  /**
   * Skips the providers, for callers that already hold the services, such as get().
   */
  public static PoolsPresenter newInstance(PoolService poolService, UserService userService,
      MqttService mqttService, HistoryService historyService,
      DevicesManagerService devicesManagerService, AnalyticsService analyticsService,
      FirmwareService firmwareService) {
    return new PoolsPresenter(poolService, userService, mqttService, historyService, devicesManagerService, analyticsService, firmwareService);
  }
}
