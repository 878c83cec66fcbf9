/*
 * Builds BleSelActionDao instances for dependency injection. The factory keeps a provider of
 * NordicBleConnector; get asks that provider for a connector and constructs a dao through
 * newInstance.
 */
package com.calbera.app.data.dao.card.sel;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BleSelActionDao_Factory implements Factory<BleSelActionDao> {
  private final Provider<NordicBleConnector> cardConnectorProvider;

  public BleSelActionDao_Factory(Provider<NordicBleConnector> cardConnectorProvider) {
    this.cardConnectorProvider = cardConnectorProvider;
  }

  @Override
  public BleSelActionDao get() {
    // The provider is consulted on each call, and each call constructs a new dao with the
    // connector it returns.
    return newInstance(cardConnectorProvider.get());
  }

  public static BleSelActionDao_Factory create(
      Provider<NordicBleConnector> cardConnectorProvider) {
    return new BleSelActionDao_Factory(cardConnectorProvider);
  }

  public static BleSelActionDao newInstance(NordicBleConnector cardConnector) {
    return new BleSelActionDao(cardConnector);
  }
}
