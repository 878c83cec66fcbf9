/*
 * Supplies a DeviceService through ApplicationModule.providePhMeDeviceService, which combines a
 * NordicBleConnector with a CalberaRtowerApiService. Both come from the providers passed in at
 * construction. get() resolves them and forwards them to the static proxy. The proxy invokes the
 * module and throws a NullPointerException if it yields null. No instance is remembered, so every
 * get() call builds through the module again.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.service.devices.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePhMeDeviceServiceFactory implements Factory<DeviceService> {
  private final ApplicationModule module;

  private final Provider<NordicBleConnector> connectorProvider;

  private final Provider<CalberaRtowerApiService> apiServiceProvider;

  public ApplicationModule_ProvidePhMeDeviceServiceFactory(ApplicationModule module, Provider<NordicBleConnector> connectorProvider, Provider<CalberaRtowerApiService> apiServiceProvider) {
    this.module = module;
    this.connectorProvider = connectorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceService get() {
    // The connector is obtained before the api service, following argument order; if either
    // provider throws, the module method is not invoked.
    return providePhMeDeviceService(module, connectorProvider.get(), apiServiceProvider.get());
  }

  public static ApplicationModule_ProvidePhMeDeviceServiceFactory create(ApplicationModule module, Provider<NordicBleConnector> connectorProvider, Provider<CalberaRtowerApiService> apiServiceProvider) {
    return new ApplicationModule_ProvidePhMeDeviceServiceFactory(module, connectorProvider, apiServiceProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providePhMeDeviceService(NordicBleConnector, CalberaRtowerApiService)}.
   */
  public static DeviceService providePhMeDeviceService(ApplicationModule instance, NordicBleConnector connector, CalberaRtowerApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.providePhMeDeviceService(connector, apiService));
  }
}
