/*
 * Creates presenters from two providers: get fetches a DevicesManagerService and a
 * CardConnectActionService on every call and passes them to newInstance, which calls the
 * presenter's package-private constructor. create only wraps the constructor, so each get call
 * yields a new presenter.
 */
package com.calbera.app.ui.dfu.connect;

import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.devices.DevicesManagerService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DfuConnectPresenter_Factory implements Factory<DfuConnectPresenter> {
  private final Provider<DevicesManagerService> devicesManagerServiceProvider;

  private final Provider<CardConnectActionService> cardConnectActionServiceProvider;

  public DfuConnectPresenter_Factory(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider) {
    this.devicesManagerServiceProvider = devicesManagerServiceProvider;
    this.cardConnectActionServiceProvider = cardConnectActionServiceProvider;
  }

  @Override
  public DfuConnectPresenter get() {
    return newInstance(devicesManagerServiceProvider.get(), cardConnectActionServiceProvider.get());
  }

  public static DfuConnectPresenter_Factory create(
      Provider<DevicesManagerService> devicesManagerServiceProvider,
      Provider<CardConnectActionService> cardConnectActionServiceProvider) {
    return new DfuConnectPresenter_Factory(
        devicesManagerServiceProvider, cardConnectActionServiceProvider);
  }

  /**
   * Argument order matches the presenter constructor: the devices manager first, then the card
   * action service.
   */
  public static DfuConnectPresenter newInstance(DevicesManagerService devicesManagerService,
      CardConnectActionService cardConnectActionService) {
    return new DfuConnectPresenter(devicesManagerService, cardConnectActionService);
  }
}
