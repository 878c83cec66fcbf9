/*
 * Supplies DeviceService by combining a NordicBleConnector with a CalberaRtowerApiService in the
 * module's provideConnectDeviceService. It is the only factory in this package that takes both the
 * connector and the remote API service. The Ble action factories use the connector on its own, and
 * the accessory DAO factory uses the API service on its own.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.service.devices.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideConnectDeviceServiceFactory implements Factory<DeviceService> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  private final Provider<CalberaRtowerApiService> apiServiceProvider;

  public ApplicationModule_ProvideConnectDeviceServiceFactory(
      ApplicationModule module,
      Provider<NordicBleConnector> connectorProvider,
      Provider<CalberaRtowerApiService> apiServiceProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceService get() {
    // The connector is resolved before the API service, and both are fetched again from their
    // providers on each call.
    return provideConnectDeviceService(module, connectorProvider.get(), apiServiceProvider.get());
  }

  public static ApplicationModule_ProvideConnectDeviceServiceFactory create(
      ApplicationModule module,
      Provider<NordicBleConnector> connectorProvider,
      Provider<CalberaRtowerApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideConnectDeviceServiceFactory(
        module, connectorProvider, apiServiceProvider);
  }

  public static DeviceService provideConnectDeviceService(
      ApplicationModule module,
      NordicBleConnector connector,
      CalberaRtowerApiService apiService) {
    // Throws rather than returning null if the module produces no service.
    return Preconditions.checkNotNullFromProvides(
        module.provideConnectDeviceService(connector, apiService));
  }
}
