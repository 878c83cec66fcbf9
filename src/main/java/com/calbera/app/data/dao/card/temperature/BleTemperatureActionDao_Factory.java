/*
 * Dagger factory that builds BleTemperatureActionDao from a provider of its NordicBleConnector.
 */
package com.calbera.app.data.dao.card.temperature;

import com.calbera.app.data.dao.connector.NordicBleConnector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BleTemperatureActionDao_Factory implements Factory<BleTemperatureActionDao> {
  private final Provider<NordicBleConnector> cardConnectorProvider;

  public BleTemperatureActionDao_Factory(Provider<NordicBleConnector> cardConnectorProvider) {
    this.cardConnectorProvider = cardConnectorProvider;
  }

  /**
   * Asks the provider for a connector on every call and builds a new DAO from it; newInstance does
   * the same with a connector passed in directly.
   */
  @Override
  public BleTemperatureActionDao get() {
    return newInstance(cardConnectorProvider.get());
  }

  public static BleTemperatureActionDao_Factory create(
      Provider<NordicBleConnector> cardConnectorProvider) {
    return new BleTemperatureActionDao_Factory(cardConnectorProvider);
  }

  public static BleTemperatureActionDao newInstance(NordicBleConnector cardConnector) {
    return new BleTemperatureActionDao(cardConnector);
  }
}
