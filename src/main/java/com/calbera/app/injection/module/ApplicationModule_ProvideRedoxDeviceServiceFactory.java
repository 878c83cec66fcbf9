/*
 * Supplies the Redox DeviceService to Dagger by combining a NordicBleConnector and a
 * CalberaRtowerApiService through the stored module. get() resolves both providers and passes
 * their values to the static provideRedoxDeviceService. That method calls the module and refuses
 * null. Nothing is cached between get() calls.
 */
package com.calbera.app.injection.module;

import com.calbera.app.data.dao.connector.NordicBleConnector;
import com.calbera.app.data.dao.calbera.rtower.api.CalberaRtowerApiService;
import com.calbera.app.data.service.devices.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideRedoxDeviceServiceFactory implements Factory<DeviceService> {
    private final ApplicationModule module;

    private final Provider<NordicBleConnector> connectorProvider;

    private final Provider<CalberaRtowerApiService> apiServiceProvider;

    public ApplicationModule_ProvideRedoxDeviceServiceFactory(ApplicationModule module, Provider<NordicBleConnector> connectorProvider, Provider<CalberaRtowerApiService> apiServiceProvider) {
        this.module = module;
        this.connectorProvider = connectorProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public DeviceService get() {
        // The connector is resolved before the API service. If the connector lookup throws, the
        // API service is never requested.
        return provideRedoxDeviceService(module, connectorProvider.get(), apiServiceProvider.get());
    }

    public static ApplicationModule_ProvideRedoxDeviceServiceFactory create(ApplicationModule module, Provider<NordicBleConnector> connectorProvider, Provider<CalberaRtowerApiService> apiServiceProvider) {
        return new ApplicationModule_ProvideRedoxDeviceServiceFactory(module, connectorProvider, apiServiceProvider);
    }

    public static DeviceService provideRedoxDeviceService(ApplicationModule module, NordicBleConnector connector, CalberaRtowerApiService apiService) {
        // Throws a NullPointerException if the module returns null, so get() always yields a
        // DeviceService.
        return Preconditions.checkNotNullFromProvides(module.provideRedoxDeviceService(connector, apiService));
    }
}
