/*
 * Dagger factory that assembles a DevicesManagerService from sixteen providers: seven
 * DeviceService providers, six card action service providers, and providers for PoolService,
 * MqttService and ConnectStatusDao. The constructor and create only store the providers. get
 * resolves every provider and hands the results to newInstance, which calls the
 * DevicesManagerService constructor with the same argument order. That order is the only thing
 * tying each DeviceService provider to its role, because all seven share one type.
 */
package com.calbera.app.data.service.devices;

import com.calbera.app.data.dao.calbera.local.ConnectStatusDao;
import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevicesManagerService_Factory implements Factory<DevicesManagerService> {
  /**
   * The seven Provider<DeviceService> fields are interchangeable to the compiler. Swapping two of
   * them in the constructor, create, get or newInstance still compiles, but it hands the wrong
   * device service to DevicesManagerService.
   */
  private final Provider<DeviceService> selDeviceServiceProvider;

  private final Provider<DeviceService> phMeDeviceServiceProvider;

  private final Provider<DeviceService> phPumpDeviceServiceProvider;

  private final Provider<DeviceService> redoxDeviceServiceProvider;

  private final Provider<DeviceService> temperatureDeviceServiceProvider;

  private final Provider<DeviceService> phOnlyDeviceServiceProvider;

  private final Provider<DeviceService> connectDeviceServiceProvider;

  /**
   * Unlike the device providers, the card action providers each declare a different service type,
   * so both their name and their type identify them.
   */
  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  /**
   * The last three providers supply the dependencies that are not per-device services.
   */
  private final Provider<PoolService> poolServiceProvider;

  private final Provider<MqttService> mqttServiceProvider;

  private final Provider<ConnectStatusDao> connectStatusDaoProvider;

  /**
   * Only stores the providers and calls none of them, so building the dependencies waits until
   * get.
   */
  public DevicesManagerService_Factory(Provider<DeviceService> selDeviceServiceProvider,
      Provider<DeviceService> phMeDeviceServiceProvider,
      Provider<DeviceService> phPumpDeviceServiceProvider,
      Provider<DeviceService> redoxDeviceServiceProvider,
      Provider<DeviceService> temperatureDeviceServiceProvider,
      Provider<DeviceService> phOnlyDeviceServiceProvider,
      Provider<DeviceService> connectDeviceServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<PoolService> poolServiceProvider, Provider<MqttService> mqttServiceProvider,
      Provider<ConnectStatusDao> connectStatusDaoProvider) {
    // Each field is final and assigned once, so a factory instance keeps the same providers for
    // its whole lifetime.
    this.selDeviceServiceProvider = selDeviceServiceProvider;
    this.phMeDeviceServiceProvider = phMeDeviceServiceProvider;
    this.phPumpDeviceServiceProvider = phPumpDeviceServiceProvider;
    this.redoxDeviceServiceProvider = redoxDeviceServiceProvider;
    this.temperatureDeviceServiceProvider = temperatureDeviceServiceProvider;
    this.phOnlyDeviceServiceProvider = phOnlyDeviceServiceProvider;
    this.connectDeviceServiceProvider = connectDeviceServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardPhPumpActionServiceProvider = cardPhPumpActionServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.mqttServiceProvider = mqttServiceProvider;
    this.connectStatusDaoProvider = connectStatusDaoProvider;
  }

  @Override
  public DevicesManagerService get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order. If one
    // throws, the later providers are not called and no DevicesManagerService is built. Every call
    // builds a new instance, so any reuse must come from whatever wraps this factory.
    return newInstance(selDeviceServiceProvider.get(), phMeDeviceServiceProvider.get(), phPumpDeviceServiceProvider.get(), redoxDeviceServiceProvider.get(), temperatureDeviceServiceProvider.get(), phOnlyDeviceServiceProvider.get(), connectDeviceServiceProvider.get(), cardSelActionServiceProvider.get(), cardRedoxActionServiceProvider.get(), cardPhMeActionServiceProvider.get(), cardPhPumpActionServiceProvider.get(), cardTemperatureActionServiceProvider.get(), cardConnectActionServiceProvider.get(), poolServiceProvider.get(), mqttServiceProvider.get(), connectStatusDaoProvider.get());
  }

  /**
   * Static entry for obtaining a factory, equivalent to calling the constructor with the same
   * arguments in the same order.
   */
  public static DevicesManagerService_Factory create(Provider<DeviceService> selDeviceServiceProvider,
      Provider<DeviceService> phMeDeviceServiceProvider,
      Provider<DeviceService> phPumpDeviceServiceProvider,
      Provider<DeviceService> redoxDeviceServiceProvider,
      Provider<DeviceService> temperatureDeviceServiceProvider,
      Provider<DeviceService> phOnlyDeviceServiceProvider,
      Provider<DeviceService> connectDeviceServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<PoolService> poolServiceProvider, Provider<MqttService> mqttServiceProvider,
      Provider<ConnectStatusDao> connectStatusDaoProvider) {
    return new DevicesManagerService_Factory(selDeviceServiceProvider, phMeDeviceServiceProvider, phPumpDeviceServiceProvider, redoxDeviceServiceProvider, temperatureDeviceServiceProvider, phOnlyDeviceServiceProvider, connectDeviceServiceProvider, cardSelActionServiceProvider, cardRedoxActionServiceProvider, cardPhMeActionServiceProvider, cardPhPumpActionServiceProvider, cardTemperatureActionServiceProvider, cardConnectActionServiceProvider, poolServiceProvider, mqttServiceProvider, connectStatusDaoProvider);
  }

  /**
   * Builds the service directly from ready instances, bypassing providers, so code outside the
   * dependency graph can construct it with the same wiring. The parameter order must stay
   * identical to the DevicesManagerService constructor.
   */
  public static DevicesManagerService newInstance(DeviceService selDeviceService,
      DeviceService phMeDeviceService, DeviceService phPumpDeviceService,
      DeviceService redoxDeviceService, DeviceService temperatureDeviceService,
      DeviceService phOnlyDeviceService, DeviceService connectDeviceService,
      CardSelActionService cardSelActionService, CardRedoxActionService cardRedoxActionService,
      CardPhMeActionService cardPhMeActionService,
      CardPhPumpActionService cardPhPumpActionService,
      CardTemperatureActionService cardTemperatureActionService,
      CardConnectActionService cardConnectActionService, PoolService poolService,
      MqttService mqttService, ConnectStatusDao connectStatusDao) {
    // Passes the arguments through in declaration order: the seven device services, then the six
    // card action services, then the pool, MQTT and connect-status dependencies.
    return new DevicesManagerService(selDeviceService, phMeDeviceService, phPumpDeviceService, redoxDeviceService, temperatureDeviceService, phOnlyDeviceService, connectDeviceService, cardSelActionService, cardRedoxActionService, cardPhMeActionService, cardPhPumpActionService, cardTemperatureActionService, cardConnectActionService, poolService, mqttService, connectStatusDao);
  }
}
