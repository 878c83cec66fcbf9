/*
 * Supplies the PhPump DeviceService to Dagger. It combines a NordicBleConnector and a
 * CalberaRtowerApiService through the stored module. get() resolves both providers and passes
 * their values to the static providePhPumpDeviceService. That method calls the module and rejects
 * a null result. No instance is kept, so repeated get() calls resolve both providers each time.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.service.devices.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePhPumpDeviceServiceFactory implements Factory<DeviceService> {
    private final ApplicationModule module;

    private final Provider<NordicBleConnector> connectorProvider;

    private final Provider<CalberaRtowerApiService> apiServiceProvider;

    public ApplicationModule_ProvidePhPumpDeviceServiceFactory(ApplicationModule module, Provider<NordicBleConnector> connectorProvider, Provider<CalberaRtowerApiService> apiServiceProvider) {
        this.module = module;
        this.connectorProvider = connectorProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public DeviceService get() {
        // The connector is resolved before the API service; an exception from the connector
        // provider stops the call before the API service is requested.
        return providePhPumpDeviceService(module, connectorProvider.get(), apiServiceProvider.get());
    }

    public static ApplicationModule_ProvidePhPumpDeviceServiceFactory create(ApplicationModule module, Provider<NordicBleConnector> connectorProvider, Provider<CalberaRtowerApiService> apiServiceProvider) {
        return new ApplicationModule_ProvidePhPumpDeviceServiceFactory(module, connectorProvider, apiServiceProvider);
    }

    public static DeviceService providePhPumpDeviceService(ApplicationModule module, NordicBleConnector connector, CalberaRtowerApiService apiService) {
        // Throws a NullPointerException if the module method returns null, so the DeviceService
        // handed out is never null.
        return Preconditions.checkNotNullFromProvides(module.providePhPumpDeviceService(connector, apiService));
    }
}
