/*
 * Supplies a DeviceService from a NordicBleConnector and a CalberaRtowerApiService through
 * ApplicationModule.provideTemperatureDeviceService. Its inputs and output type match
 * ApplicationModule_ProvideSelDeviceServiceFactory exactly. Only the module method called differs,
 * so the module may build the two DeviceService instances differently.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.service.devices.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideTemperatureDeviceServiceFactory
    implements Factory<DeviceService> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  private final Provider<CalberaRtowerApiService> apiServiceProvider;

  public ApplicationModule_ProvideTemperatureDeviceServiceFactory(
      ApplicationModule module,
      Provider<NordicBleConnector> connectorProvider,
      Provider<CalberaRtowerApiService> apiServiceProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceService get() {
    // The connector comes first, then the API service, each resolved fresh per call; this factory
    // does not remember the service it built last time.
    return provideTemperatureDeviceService(
        module, connectorProvider.get(), apiServiceProvider.get());
  }

  public static ApplicationModule_ProvideTemperatureDeviceServiceFactory create(
      ApplicationModule module,
      Provider<NordicBleConnector> connectorProvider,
      Provider<CalberaRtowerApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideTemperatureDeviceServiceFactory(
        module, connectorProvider, apiServiceProvider);
  }

  public static DeviceService provideTemperatureDeviceService(
      ApplicationModule module,
      NordicBleConnector connector,
      CalberaRtowerApiService service) {
    // Throws NullPointerException if the module method returns null, so injection sites never see
    // a null DeviceService.
    return Preconditions.checkNotNullFromProvides(
        module.provideTemperatureDeviceService(connector, service));
  }
};
