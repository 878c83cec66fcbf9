/*
 * Supplies a DeviceService by resolving a NordicBleConnector and a CalberaRtowerApiService from
 * their providers and passing both to ApplicationModule.provideSelDeviceService. The factory holds
 * only the module and the two providers and keeps no result, so each get() call builds through the
 * module method again.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.service.devices.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideSelDeviceServiceFactory implements Factory<DeviceService> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  private final Provider<CalberaRtowerApiService> apiServiceProvider;

  public ApplicationModule_ProvideSelDeviceServiceFactory(
      ApplicationModule module,
      Provider<NordicBleConnector> connectorProvider,
      Provider<CalberaRtowerApiService> apiServiceProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceService get() {
    // The connector is resolved before the API service, in the module method's parameter order. An
    // exception thrown by either provider propagates out of get().
    return provideSelDeviceService(
        module, connectorProvider.get(), apiServiceProvider.get());
  }

  public static ApplicationModule_ProvideSelDeviceServiceFactory create(
      ApplicationModule module,
      Provider<NordicBleConnector> connectorProvider,
      Provider<CalberaRtowerApiService> apiServiceProvider) {
    return new ApplicationModule_ProvideSelDeviceServiceFactory(
        module, connectorProvider, apiServiceProvider);
  }

  public static DeviceService provideSelDeviceService(
      ApplicationModule module,
      NordicBleConnector connector,
      CalberaRtowerApiService service) {
    // Fails fast with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        module.provideSelDeviceService(connector, service));
  }
};
