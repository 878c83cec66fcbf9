/*
 * Builds WeatherPresenter instances for Dagger. The constructor stores four providers, and each
 * get() takes a value from every provider and passes them to newInstance, which calls the
 * package-private constructor. create is a static shortcut for the constructor, and newInstance
 * also lets callers build a presenter from ready-made instances without providers. Nothing is
 * cached here, so whether two calls share a presenter depends on the providers and the scoping
 * behind them.
 */
package com.calbera.app.ui.weather;

import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.WeatherService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WeatherPresenter_Factory implements Factory<WeatherPresenter> {
    private final Provider<WeatherService> weatherServiceProvider;

    private final Provider<PoolService> poolServiceProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<DevicesManagerService> devicesManagerServiceProvider;

    public WeatherPresenter_Factory(
            Provider<WeatherService> weatherServiceProvider,
            Provider<PoolService> poolServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<DevicesManagerService> devicesManagerServiceProvider) {
        this.weatherServiceProvider = weatherServiceProvider;
        this.poolServiceProvider = poolServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    }

    @Override
    public WeatherPresenter get() {
        // The arguments must follow the WeatherPresenter constructor's order: weather, pool,
        // analytics, devices.
        return newInstance(
                weatherServiceProvider.get(),
                poolServiceProvider.get(),
                analyticsServiceProvider.get(),
                devicesManagerServiceProvider.get());
    }

    public static WeatherPresenter_Factory create(
            Provider<WeatherService> weatherServiceProvider,
            Provider<PoolService> poolServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<DevicesManagerService> devicesManagerServiceProvider) {
        return new WeatherPresenter_Factory(
                weatherServiceProvider,
                poolServiceProvider,
                analyticsServiceProvider,
                devicesManagerServiceProvider);
    }

    public static WeatherPresenter newInstance(
            WeatherService weatherService,
            PoolService poolService,
            AnalyticsService analyticsService,
            DevicesManagerService devicesManagerService) {
        return new WeatherPresenter(weatherService, poolService, analyticsService, devicesManagerService);
    }
}
