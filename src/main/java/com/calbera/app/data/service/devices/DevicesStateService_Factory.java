/*
 * Dagger factory for DevicesStateService that holds one provider per card state service. On each
 * get it resolves all six and passes them to the DevicesStateService constructor, and that
 * argument order fixes the order of the service's internal list.
 */
package com.calbera.app.data.service.devices;

import com.calbera.app.data.service.state.ConnectCardStateService;
import com.calbera.app.data.service.state.PhCardStateService;
import com.calbera.app.data.service.state.PhPumpCardStateService;
import com.calbera.app.data.service.state.RedoxCardStateService;
import com.calbera.app.data.service.state.SelCardStateService;
import com.calbera.app.data.service.state.TemperatureCardStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevicesStateService_Factory implements Factory<DevicesStateService> {
  /**
   * Each provider field has its own declared type, so the six are told apart by type as well as by
   * name.
   */
  private final Provider<SelCardStateService> selCardStateServiceProvider;

  private final Provider<RedoxCardStateService> redoxCardStateServiceProvider;

  private final Provider<PhCardStateService> phCardStateServiceProvider;

  private final Provider<PhPumpCardStateService> phPumpCardStateServiceProvider;

  private final Provider<TemperatureCardStateService> temperatureCardStateServiceProvider;

  private final Provider<ConnectCardStateService> connectCardStateServiceProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get.
   */
  public DevicesStateService_Factory(Provider<SelCardStateService> selCardStateServiceProvider,
      Provider<RedoxCardStateService> redoxCardStateServiceProvider,
      Provider<PhCardStateService> phCardStateServiceProvider,
      Provider<PhPumpCardStateService> phPumpCardStateServiceProvider,
      Provider<TemperatureCardStateService> temperatureCardStateServiceProvider,
      Provider<ConnectCardStateService> connectCardStateServiceProvider) {
    this.selCardStateServiceProvider = selCardStateServiceProvider;
    this.redoxCardStateServiceProvider = redoxCardStateServiceProvider;
    this.phCardStateServiceProvider = phCardStateServiceProvider;
    this.phPumpCardStateServiceProvider = phPumpCardStateServiceProvider;
    this.temperatureCardStateServiceProvider = temperatureCardStateServiceProvider;
    this.connectCardStateServiceProvider = connectCardStateServiceProvider;
  }

  @Override
  public DevicesStateService get() {
    // Providers are resolved left to right (sel, redox, ph, phPump, temperature, connect), and a
    // failure in one stops the rest, so no service is returned. Each call builds a new
    // DevicesStateService, and any singleton reuse comes from whatever wraps this factory.
    return newInstance(selCardStateServiceProvider.get(), redoxCardStateServiceProvider.get(), phCardStateServiceProvider.get(), phPumpCardStateServiceProvider.get(), temperatureCardStateServiceProvider.get(), connectCardStateServiceProvider.get());
  }

  /**
   * Static equivalent of calling the constructor with the same providers.
   */
  public static DevicesStateService_Factory create(
      Provider<SelCardStateService> selCardStateServiceProvider,
      Provider<RedoxCardStateService> redoxCardStateServiceProvider,
      Provider<PhCardStateService> phCardStateServiceProvider,
      Provider<PhPumpCardStateService> phPumpCardStateServiceProvider,
      Provider<TemperatureCardStateService> temperatureCardStateServiceProvider,
      Provider<ConnectCardStateService> connectCardStateServiceProvider) {
    return new DevicesStateService_Factory(selCardStateServiceProvider, redoxCardStateServiceProvider, phCardStateServiceProvider, phPumpCardStateServiceProvider, temperatureCardStateServiceProvider, connectCardStateServiceProvider);
  }

  /**
   * Constructs the service directly from ready instances without providers, keeping the same
   * parameter order as the DevicesStateService constructor.
   */
  public static DevicesStateService newInstance(SelCardStateService selCardStateService,
      RedoxCardStateService redoxCardStateService, PhCardStateService phCardStateService,
      PhPumpCardStateService phPumpCardStateService,
      TemperatureCardStateService temperatureCardStateService,
      ConnectCardStateService connectCardStateService) {
    // The constructor adds these services to its list in this same order, and clearStates merges
    // them from that list.
    return new DevicesStateService(selCardStateService, redoxCardStateService, phCardStateService, phPumpCardStateService, temperatureCardStateService, connectCardStateService);
  }
}
