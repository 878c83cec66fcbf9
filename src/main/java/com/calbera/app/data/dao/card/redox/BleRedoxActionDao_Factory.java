package com.calbera.app.data.dao.card.redox;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for BleRedoxActionDao: get() takes a connector from the provider and passes it to
 * newInstance. The static create and newInstance methods let callers build the factory or the DAO
 * directly.
 */
public final class BleRedoxActionDao_Factory implements Factory<BleRedoxActionDao> {
  private final Provider<NordicBleConnector> cardConnectorProvider;

  public BleRedoxActionDao_Factory(Provider<NordicBleConnector> cardConnectorProvider) {
    this.cardConnectorProvider = cardConnectorProvider;
  }

  @Override
  public BleRedoxActionDao get() {
    // Builds a new DAO on every call; this class keeps no cached instance.
    return newInstance(cardConnectorProvider.get());
  }

  public static BleRedoxActionDao_Factory create(
      Provider<NordicBleConnector> cardConnectorProvider) {
    return new BleRedoxActionDao_Factory(cardConnectorProvider);
  }

  public static BleRedoxActionDao newInstance(NordicBleConnector cardConnector) {
    return new BleRedoxActionDao(cardConnector);
  }
}
