/*
 * Dagger factory for BlePhPumpActionDao: get() takes a connector from the provider and passes it
 * to newInstance. The static create and newInstance methods let callers build the factory or the
 * DAO directly.
 */
package com.calbera.app.data.dao.card.phpump;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BlePhPumpActionDao_Factory implements Factory<BlePhPumpActionDao> {
  private final Provider<NordicBleConnector> cardConnectorProvider;

  public BlePhPumpActionDao_Factory(Provider<NordicBleConnector> cardConnectorProvider) {
    this.cardConnectorProvider = cardConnectorProvider;
  }

  @Override
  public BlePhPumpActionDao get() {
    // Builds a new DAO on every call; this class keeps no cached instance.
    return newInstance(cardConnectorProvider.get());
  }

  public static BlePhPumpActionDao_Factory create(
      Provider<NordicBleConnector> cardConnectorProvider) {
    return new BlePhPumpActionDao_Factory(cardConnectorProvider);
  }

  public static BlePhPumpActionDao newInstance(NordicBleConnector cardConnector) {
    return new BlePhPumpActionDao(cardConnector);
  }
}
