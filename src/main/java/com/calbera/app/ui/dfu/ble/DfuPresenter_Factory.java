/*
 * Builds DfuPresenter instances for dependency injection, holding one Provider for each
 * constructor dependency. Each get() call asks every provider for its value and constructs a new
 * presenter, so whether services are shared depends on how the providers are scoped. create wraps
 * the providers into a factory, and newInstance calls the constructor directly. That direct call
 * works because the constructor is package-private and both classes share a package.
 */
package com.calbera.app.ui.dfu.ble;

import com.calbera.app.data.service.MqttService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DfuPresenter_Factory implements Factory<DfuPresenter> {
    /**
     * Providers are stored unresolved, and nothing is fetched from them until get() runs.
     */
    private final Provider<DevicesManagerService> devicesManagerServiceProvider;

    private final Provider<CardSelActionService> cardSelActionServiceProvider;

    private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

    private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

    private final Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider;

    private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

    private final Provider<MqttService> mqttServiceProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Argument order mirrors the DfuPresenter constructor here, in create and in newInstance.
     * Changing that constructor needs matching edits in all three places.
     */
    public DfuPresenter_Factory(Provider<DevicesManagerService> devicesManagerServiceProvider,
            Provider<CardSelActionService> cardSelActionServiceProvider,
            Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
            Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
            Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
            Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
            Provider<MqttService> mqttServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        this.devicesManagerServiceProvider = devicesManagerServiceProvider;
        this.cardSelActionServiceProvider = cardSelActionServiceProvider;
        this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
        this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
        this.cardPhPumpActionServiceProvider = cardPhPumpActionServiceProvider;
        this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
        this.mqttServiceProvider = mqttServiceProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public DfuPresenter get() {
        // Every provider is queried on each call with no caching here, so two calls yield two
        // separate presenters.
        return newInstance(devicesManagerServiceProvider.get(), cardSelActionServiceProvider.get(), cardRedoxActionServiceProvider.get(), cardPhMeActionServiceProvider.get(), cardPhPumpActionServiceProvider.get(), cardTemperatureActionServiceProvider.get(), mqttServiceProvider.get(), analyticsServiceProvider.get());
    }

    public static DfuPresenter_Factory create(
            Provider<DevicesManagerService> devicesManagerServiceProvider,
            Provider<CardSelActionService> cardSelActionServiceProvider,
            Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
            Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
            Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
            Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
            Provider<MqttService> mqttServiceProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        // Static entry point that is equivalent to calling the constructor.
        return new DfuPresenter_Factory(devicesManagerServiceProvider, cardSelActionServiceProvider, cardRedoxActionServiceProvider, cardPhMeActionServiceProvider, cardPhPumpActionServiceProvider, cardTemperatureActionServiceProvider, mqttServiceProvider, analyticsServiceProvider);
    }

    public static DfuPresenter newInstance(DevicesManagerService devicesManagerService,
            CardSelActionService cardSelActionService,
            CardRedoxActionService cardRedoxActionService,
            CardPhMeActionService cardPhMeActionService,
            CardPhPumpActionService cardPhPumpActionService,
            CardTemperatureActionService cardTemperatureActionService, MqttService mqttService,
            AnalyticsService analyticsService) {
        // Builds a presenter from already-resolved services, bypassing the providers.
        return new DfuPresenter(devicesManagerService, cardSelActionService, cardRedoxActionService, cardPhMeActionService, cardPhPumpActionService, cardTemperatureActionService, mqttService, analyticsService);
    }
}
