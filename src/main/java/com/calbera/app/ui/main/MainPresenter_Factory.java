/*
 * Builds MainPresenter objects for Dagger. The factory holds one Provider per constructor
 * dependency. Each get() call pulls a value from every provider and passes them, in constructor
 * order, to newInstance, which calls the MainPresenter constructor. create is the static way to
 * wire the providers in, and newInstance can also be called directly with ready values, bypassing
 * the providers. Nothing is cached here, so whether repeated get() calls share a dependency
 * instance is decided by the providers passed in, not by this class.
 */
package com.calbera.app.ui.main;

import android.content.Context;

import com.calbera.app.data.service.AssistanceService;
import com.calbera.app.data.service.DemoService;
import com.calbera.app.data.service.PoolService;
import com.calbera.app.data.service.WeatherService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Twelve providers, one per MainPresenter constructor parameter. Each is stored as given and
   * only read inside get(), so no dependency is requested until a presenter is actually needed.
   */
  private final Provider<WeatherService> weatherServiceProvider;

  private final Provider<PoolService> poolServiceProvider;

  private final Provider<DevicesManagerService> devicesServiceProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  private final Provider<AssistanceService> assistanceServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers without calling any of them, so constructing the factory creates no
   * service or context lookup.
   */
  public MainPresenter_Factory(
      Provider<WeatherService> weatherServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<DevicesManagerService> devicesServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<AssistanceService> assistanceServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Context> contextProvider) {
    this.weatherServiceProvider = weatherServiceProvider;
    this.poolServiceProvider = poolServiceProvider;
    this.devicesServiceProvider = devicesServiceProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
    this.assistanceServiceProvider = assistanceServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new MainPresenter. The providers are queried in argument order, weather
   * first and context last, so if one throws, the later ones are never called and no presenter is
   * returned.
   */
  @Override
  public MainPresenter get() {
    return newInstance(
        weatherServiceProvider.get(),
        poolServiceProvider.get(),
        devicesServiceProvider.get(),
        demoServiceProvider.get(),
        cardSelActionServiceProvider.get(),
        cardPhMeActionServiceProvider.get(),
        cardRedoxActionServiceProvider.get(),
        cardTemperatureActionServiceProvider.get(),
        cardConnectActionServiceProvider.get(),
        assistanceServiceProvider.get(),
        analyticsServiceProvider.get(),
        contextProvider.get());
  }

  /**
   * Static construction path that does nothing beyond the constructor, so a factory made through
   * create behaves the same as one made with new.
   */
  public static MainPresenter_Factory create(
      Provider<WeatherService> weatherServiceProvider,
      Provider<PoolService> poolServiceProvider,
      Provider<DevicesManagerService> devicesServiceProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider,
      Provider<AssistanceService> assistanceServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Context> contextProvider) {
    return new MainPresenter_Factory(
        weatherServiceProvider,
        poolServiceProvider,
        devicesServiceProvider,
        demoServiceProvider,
        cardSelActionServiceProvider,
        cardPhMeActionServiceProvider,
        cardRedoxActionServiceProvider,
        cardTemperatureActionServiceProvider,
        cardConnectActionServiceProvider,
        assistanceServiceProvider,
        analyticsServiceProvider,
        contextProvider);
  }

  /**
   * Maps the twelve resolved values one to one onto the MainPresenter constructor in the same
   * order. No checks are made here, so a null value passes straight through to the presenter.
   */
  public static MainPresenter newInstance(
      WeatherService weatherService,
      PoolService poolService,
      DevicesManagerService devicesService,
      DemoService demoService,
      CardSelActionService cardSelActionService,
      CardPhMeActionService cardPhMeActionService,
      CardRedoxActionService cardRedoxActionService,
      CardTemperatureActionService cardTemperatureActionService,
      CardConnectActionService cardConnectActionService,
      AssistanceService assistanceService,
      AnalyticsService analyticsService,
      Context context) {
    // The presenter is not kept by the factory, so every call yields a separate object.
    return new MainPresenter(
        weatherService,
        poolService,
        devicesService,
        demoService,
        cardSelActionService,
        cardPhMeActionService,
        cardRedoxActionService,
        cardTemperatureActionService,
        cardConnectActionService,
        assistanceService,
        analyticsService,
        context);
  }
}
