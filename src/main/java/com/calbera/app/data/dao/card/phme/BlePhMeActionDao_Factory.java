/*
 * Dagger factory for BlePhMeActionDao. get draws a NordicBleConnector from the stored provider
 * each time it is called and passes it to newInstance, which calls the constructor, while create
 * wraps a provider in a new factory.
 */
package com.calbera.app.data.dao.card.phme;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BlePhMeActionDao_Factory implements Factory<BlePhMeActionDao> {
  private final Provider<NordicBleConnector> cardConnectorProvider;

  public BlePhMeActionDao_Factory(Provider<NordicBleConnector> cardConnectorProvider) {
    this.cardConnectorProvider = cardConnectorProvider;
  }

  @Override
  public BlePhMeActionDao get() {
    // Nothing is cached here, so each get call builds a new DAO.
    return newInstance(cardConnectorProvider.get());
  }

  public static BlePhMeActionDao_Factory create(Provider<NordicBleConnector> cardConnectorProvider) {
    return new BlePhMeActionDao_Factory(cardConnectorProvider);
  }

  public static BlePhMeActionDao newInstance(NordicBleConnector cardConnector) {
    return new BlePhMeActionDao(cardConnector);
  }
}
