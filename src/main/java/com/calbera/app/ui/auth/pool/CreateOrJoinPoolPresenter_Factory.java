/*
 * Builds CreateOrJoinPoolPresenter instances from four providers, one for each constructor
 * argument. get pulls a value from every provider on each call and passes them to newInstance, so
 * each call yields a new presenter. create only wraps the providers. newInstance can reach the
 * package-private constructor because it lives in the same package.
 */
package com.calbera.app.ui.auth.pool;

import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateOrJoinPoolPresenter_Factory implements Factory<CreateOrJoinPoolPresenter> {
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<MqttService> mqttServiceProvider;

  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CreateOrJoinPoolPresenter_Factory(Provider<PoolService> poolServiceProvider,
      Provider<MqttService> mqttServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.poolServiceProvider = poolServiceProvider;
    this.mqttServiceProvider = mqttServiceProvider;
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CreateOrJoinPoolPresenter get() {
    // The provider order must match the constructor's parameter order: pool, MQTT, devices
    // manager, analytics.
    return newInstance(poolServiceProvider.get(), mqttServiceProvider.get(), devicesManagerServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static CreateOrJoinPoolPresenter_Factory create(
      Provider<PoolService> poolServiceProvider, Provider<MqttService> mqttServiceProvider,
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CreateOrJoinPoolPresenter_Factory(poolServiceProvider, mqttServiceProvider, devicesManagerServiceProvider, analyticsServiceProvider);
  }

  /**
   * Builds a presenter directly when the four services are already at hand, without any providers.
   */
  public static CreateOrJoinPoolPresenter newInstance(PoolService poolService,
      MqttService mqttService, DevicesManagerService devicesManagerService,
      AnalyticsService analyticsService) {
    return new CreateOrJoinPoolPresenter(poolService, mqttService, devicesManagerService, analyticsService);
  }
}
