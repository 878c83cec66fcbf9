/*
 * Builds MainUpdatePresenter objects for Dagger. The factory keeps one Provider per constructor
 * dependency. Each get() call reads every provider once, in constructor order, and passes the
 * values to newInstance, which calls the presenter constructor. create wires the providers in.
 * newInstance can also be called directly with values already in hand. No instance is cached, so
 * how dependencies are shared between presenters depends only on the providers supplied.
 */
package com.calbera.app.ui.main;

import com.calbera.app.data.service.FirmwareService;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainUpdatePresenter_Factory implements Factory<MainUpdatePresenter> {
  /**
   * Eight providers matching the eight MainUpdatePresenter constructor parameters. They are stored
   * untouched and read only when get() runs.
   */
  private final Provider<FirmwareService> firmwareServiceProvider;

  private final Provider<DevicesManagerService> deviceServiceManagerProvider;

  private final Provider<CardSelActionService> cardSelActionServiceProvider;

  private final Provider<CardRedoxActionService> cardRedoxActionServiceProvider;

  private final Provider<CardPhMeActionService> cardPhMeActionServiceProvider;

  private final Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider;

  private final Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory does not create
   * FirmwareService, DevicesManagerService or any card service.
   */
  public MainUpdatePresenter_Factory(
      Provider<FirmwareService> firmwareServiceProvider,
      Provider<DevicesManagerService> deviceServiceManagerProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider) {
    this.firmwareServiceProvider = firmwareServiceProvider;
    this.deviceServiceManagerProvider = deviceServiceManagerProvider;
    this.cardSelActionServiceProvider = cardSelActionServiceProvider;
    this.cardRedoxActionServiceProvider = cardRedoxActionServiceProvider;
    this.cardPhMeActionServiceProvider = cardPhMeActionServiceProvider;
    this.cardPhPumpActionServiceProvider = cardPhPumpActionServiceProvider;
    this.cardTemperatureActionServiceProvider = cardTemperatureActionServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
  }

  /**
   * Each call returns a new MainUpdatePresenter. Providers are queried from firmwareService
   * through cardConnectActionService, so an exception in one stops the remaining ones and no
   * presenter is returned.
   */
  @Override
  public MainUpdatePresenter get() {
    return newInstance(
        firmwareServiceProvider.get(),
        deviceServiceManagerProvider.get(),
        cardSelActionServiceProvider.get(),
        cardRedoxActionServiceProvider.get(),
        cardPhMeActionServiceProvider.get(),
        cardPhPumpActionServiceProvider.get(),
        cardTemperatureActionServiceProvider.get(),
        cardConnectActionServiceProvider.get());
  }

  /**
   * Static construction path equivalent to calling the constructor with the same providers.
   */
  public static MainUpdatePresenter_Factory create(
      Provider<FirmwareService> firmwareServiceProvider,
      Provider<DevicesManagerService> deviceServiceManagerProvider,
      Provider<CardSelActionService> cardSelActionServiceProvider,
      Provider<CardRedoxActionService> cardRedoxActionServiceProvider,
      Provider<CardPhMeActionService> cardPhMeActionServiceProvider,
      Provider<CardPhPumpActionService> cardPhPumpActionServiceProvider,
      Provider<CardTemperatureActionService> cardTemperatureActionServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider) {
    return new MainUpdatePresenter_Factory(
        firmwareServiceProvider,
        deviceServiceManagerProvider,
        cardSelActionServiceProvider,
        cardRedoxActionServiceProvider,
        cardPhMeActionServiceProvider,
        cardPhPumpActionServiceProvider,
        cardTemperatureActionServiceProvider,
        cardConnectActionServiceProvider);
  }

  /**
   * Passes the eight resolved services straight to the constructor in the same order without
   * checking them. The presenter only stores them, and attachView later decides whether they are
   * used.
   */
  public static MainUpdatePresenter newInstance(
      FirmwareService firmwareService,
      DevicesManagerService deviceServiceManager,
      CardSelActionService cardSelActionService,
      CardRedoxActionService cardRedoxActionService,
      CardPhMeActionService cardPhMeActionService,
      CardPhPumpActionService cardPhPumpActionService,
      CardTemperatureActionService cardTemperatureActionService,
      CardConnectActionService cardConnectActionService) {
    // The new presenter is returned without being kept, so every call yields a separate object
    // with its own progress maps.
    return new MainUpdatePresenter(
        firmwareService,
        deviceServiceManager,
        cardSelActionService,
        cardRedoxActionService,
        cardPhMeActionService,
        cardPhPumpActionService,
        cardTemperatureActionService,
        cardConnectActionService);
  }
}
